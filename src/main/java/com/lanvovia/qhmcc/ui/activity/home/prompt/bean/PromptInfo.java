/*
 * Immutable value sent as message 102 by HomeSettings and QueryShowListener. Fields are stored as
 * given, so "" values from optString pass through unchanged.
 */
package com.lanvovia.qhmcc.ui.activity.home.prompt.bean;

/**
 * 主界面的提示：type "1" 才显示；flag "0" 时另显示状态标题
 */
public class PromptInfo {

    private final String type;
    private final String content;
    private final String flag;

    public PromptInfo(String type, String content, String flag) {
        this.type = type;
        this.content = content;
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }
}
