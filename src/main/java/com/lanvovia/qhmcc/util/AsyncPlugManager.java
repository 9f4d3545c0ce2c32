/*
 * Holds one process-wide list of StateChangeListener objects; registerListener and addListener
 * make the same call, and the contains check keeps a listener from being added twice.
 */
package com.lanvovia.qhmcc.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 登记关心插件状态的列表
 */
public class AsyncPlugManager {

    private static final AsyncPlugManager instance = new AsyncPlugManager();

    private final List<StateChangeListener> listeners = new ArrayList<StateChangeListener>();

    public static AsyncPlugManager getInstance() {
        return instance;
    }

    public synchronized void addListener(StateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerListener(StateChangeListener listener) {
        addListener(listener);
    }
}
