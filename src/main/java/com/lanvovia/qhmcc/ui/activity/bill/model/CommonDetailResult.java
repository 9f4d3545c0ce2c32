/*
 * Parsed by Gson from the whole detail-list response in CommonDetailRequest. Each map in
 * bottomOthers is one row keyed by DetailColumn names, so the header columns and the rows must use
 * the same names to line up.
 */
package com.lanvovia.qhmcc.ui.activity.bill.model;

import java.util.List;
import java.util.Map;

/**
 * 详单（/bill getFeelListDetail）：表头各列（DetailColumn）、各项合计（BillGridItem）和明细行（列名到值）
 */
public class CommonDetailResult {

    private List<DetailColumn> headItems;
    private List<BillGridItem> bottomItems;
    private List<Map<String, String>> bottomOthers;

    public List<DetailColumn> getHeadItems() {
        return headItems;
    }

    public List<BillGridItem> getBottomItems() {
        return bottomItems;
    }

    public List<Map<String, String>> getBottomOthers() {
        return bottomOthers;
    }
}
