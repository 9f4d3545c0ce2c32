/*
 * Serves the integers of an inclusive range as wheel item text, computing each from its index
 * instead of storing a list.
 */
package com.lanvovia.qhmcc.ui.widget.wheel;

/**
 * 从 minValue 到 maxValue（含）的整数
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Index 0 is minValue; for the range 5 to 9, index 4 gives "9" and index 5 gives null.
        return index >= 0 && index < getItemsCount() ? String.valueOf(minValue + index) : null;
    }

    @Override
    public int getMaximumLength() {
        return Math.max(String.valueOf(minValue).length(), String.valueOf(maxValue).length());
    }
}
