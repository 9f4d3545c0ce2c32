/*
 * Stand-in for the old libVLC's player event hub (org.videolan.libvlc, not served): keeps the
 * handlers that player events go to, and sends each of them a message whose data "event" is the
 * event's code.
 */
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHandler {
    public static final int MediaPlayerPlaying = 0x104;
    public static final int MediaPlayerPaused = 0x105;
    public static final int MediaPlayerStopped = 0x106;
    public static final int MediaPlayerEncounteredError = 0x10a;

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

    public void callback(int event, Bundle b) {
        b.putInt("event", event);
        for (Handler h : handlers) {
            Message msg = Message.obtain(h);
            msg.setData(b);
            h.sendMessage(msg);
        }
    }
}
