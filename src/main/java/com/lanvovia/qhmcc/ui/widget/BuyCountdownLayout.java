package com.lanvovia.qhmcc.ui.widget;

/**
 * The flash-sale countdown of a Home floor. Its adapter only takes part as a listener of the
 * countdown's end.
 */
public class BuyCountdownLayout {

    /** Implemented by what shows a countdown floor. */
    public interface onTimeFinish {
    }
}
