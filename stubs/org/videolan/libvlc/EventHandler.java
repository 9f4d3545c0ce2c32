/*
 * Stand-in for the old libVLC's player event hub (org.videolan.libvlc, not served): keeps the
 * handlers that player events go to. The stand-in player decodes nothing, so it sends none.
 */
package org.videolan.libvlc;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHandler {
    private static final EventHandler INSTANCE = new EventHandler();

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private EventHandler() {
    }

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }
}
