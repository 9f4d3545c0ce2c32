/*
 * Serializes a single int into a getLevel request XML string; no validation runs, so an unset
 * level is sent as its default 0.
 */
package com.huawei.mcs.cloud.setting.data.getLevel;

import com.huawei.mcs.base.request.McsInput;

public class GetLevelReq extends McsInput {

    public int level;

    @Override
    public String pack() {

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getLevel>");
        sb.append("<getLevelReq>");
        sb.append("<level>");
        sb.append(level);
        sb.append("</level>");
        sb.append("</getLevelReq>");
        sb.append("</getLevel>");
        return sb.toString();
    }

}
