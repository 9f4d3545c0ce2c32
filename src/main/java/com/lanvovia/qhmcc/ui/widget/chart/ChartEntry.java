/*
 * One chart point as a mutable bean: the axis label, the numeric value, and the text shown for
 * that value.
 */
package com.lanvovia.qhmcc.ui.widget.chart;

/**
 * 折线图的一个点：横轴标签、数值和显示的数值文字
 */
public class ChartEntry {

    private String label;
    private float value;
    /**
     * Kept apart from value, so the displayed text can be formatted independently of the number.
     */
    private String valueText;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }
}
