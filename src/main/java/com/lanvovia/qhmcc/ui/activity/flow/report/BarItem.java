/*
 * Immutable triple for one bar of the usage chart: the bar's style, the value label drawn above it
 * and the month label drawn below it. The drawing code reads them through the getters.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report;

/**
 * 柱状图的一项：柱子、顶部的流量值和底部的月份
 */
class BarItem {

    private final BarStyle barStyle;
    private final LabelStyle topLabel;
    private final LabelStyle bottomLabel;

    BarItem(BarStyle barStyle, LabelStyle topLabel, LabelStyle bottomLabel) {
        this.barStyle = barStyle;
        this.topLabel = topLabel;
        this.bottomLabel = bottomLabel;
    }

    BarStyle getBarStyle() {
        return barStyle;
    }

    LabelStyle getTopLabel() {
        return topLabel;
    }

    LabelStyle getBottomLabel() {
        return bottomLabel;
    }
}
