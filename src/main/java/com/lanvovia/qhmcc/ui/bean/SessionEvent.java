/*
 * Immutable pair of a session-state type code and its message, Serializable so that it can be
 * passed between components.
 */
package com.lanvovia.qhmcc.ui.bean;

import java.io.Serializable;

/**
 * 会话状态事件：type 为空或 "1" 时会话正常，其余类型交给 StateHandler 处理
 */
public class SessionEvent implements Serializable {

    private String type;
    private String message;

    public SessionEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
