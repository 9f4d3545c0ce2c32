/*
 * Declares the two looks that the album's photo and video tabs can take.
 */
package com.chinamobile.mcloud.sdk.album.main.view;

/** How the album's photo and video tabs look: plain text, or filled buttons. */
public enum TabBarStyle {
    SIMPLE,
    FILL
}
