/*
 * Builds one condition element, with name and value each passed through CommonUtil.addCDATA.
 */
package com.huawei.mcs.auth.conditions;

import com.huawei.mcs.util.CommonUtil;

/** One named condition of a ConditionInput. */
public class Condition {
    public String name;
    public String value;

    public String pack() {
        return "<condition><name>" + CommonUtil.addCDATA(name) + "</name><value>" + CommonUtil.addCDATA(value)
                + "</value></condition>";
    }
}
