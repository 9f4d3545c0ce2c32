/*
 * Orders month strings for sorting; the constructor takes the activity but keeps no reference to
 * it.
 */
package com.lanvovia.qhmcc.ui.activity.scorem;

import java.util.Comparator;

/**
 * 按月份（yyyyMM）从早到晚；空的排在最前
 */
class ScoreItemComparator implements Comparator<String> {

    ScoreItemComparator(ScoreMActivity activity) {
    }

    @Override
    public int compare(String a, String b) {
        if (a == null || b == null) {
            // compare(null, x) is -1, compare(x, null) is 1 and two nulls are 0.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Lexicographic order matches time order only while both strings have the same yyyyMM
        // length.
        return a.compareTo(b);
    }
}
