/*
 * Gson target for the housekeeper response. Gson fills private fields by name, so the JSON keys
 * must be mDQLL, total, used, remaining and currentFlow. Values stay strings; an absent mDQLL
 * leaves getmDQLL returning null.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper.model;

/**
 * 流量管家（/queryGprs querySWGJHome）：当期流量（mDQLL）
 */
public class FlowUsageData {

    private Dqll mDQLL;

    public Dqll getmDQLL() {
        return mDQLL;
    }

    /** 当期流量（KB）：总量、已用、剩余，以及本期开始至今的流量 */
    public static class Dqll {
        private String total;
        private String used;
        private String remaining;
        private String currentFlow;

        public String getTotal() {
            return total;
        }

        public String getUsed() {
            return used;
        }

        public String getRemaining() {
            return remaining;
        }

        /**
         * getTotalFlow and getUsedFlow return the same fields as getTotal and getUsed.
         */
        public String getTotalFlow() {
            return total;
        }

        public String getUsedFlow() {
            return used;
        }

        public String getCurrentFlow() {
            return currentFlow;
        }
    }
}
