/*
 * A single-method callback that receives a change as a type string.
 */
package com.lanvovia.qhmcc.util;

/**
 * 插件状态变化的通知
 */
public interface StateChangeListener {
    void onStateChanged(String type);
}
