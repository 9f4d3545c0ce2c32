/*
 * Stand-in for the old libVLC's start failure (org.videolan.libvlc, not served).
 */
package org.videolan.libvlc;

public class LibVlcException extends Exception {
    public LibVlcException(String message) {
        super(message);
    }
}
