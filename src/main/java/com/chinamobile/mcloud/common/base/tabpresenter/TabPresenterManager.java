/*
 * Keeps presenters by key and shows them one at a time in a TabPresenterContainer. showPresenter
 * hides the current tab, replaces the container's content with the next tab's view, then marks it
 * current and calls onShow. finish hides the current tab and empties both the container and the
 * map.
 */
package com.chinamobile.mcloud.common.base.tabpresenter;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/** Shows one tab at a time in the container, by key, hiding the one shown before. */
public class TabPresenterManager {
    private final TabPresenterContainer container;
    /**
     * Keeps insertion order. A second put under the same key replaces the earlier presenter.
     */
    private final Map<String, ITabPresenter> presenters = new LinkedHashMap<String, ITabPresenter>();
    private ITabPresenter current;

    public TabPresenterManager(Context context, TabPresenterContainer container) {
        this.container = container;
    }

    public void addPresenter(String key, ITabPresenter presenter) {
        presenters.put(key, presenter);
    }

    public void showPresenter(String key) {
        ITabPresenter next = presenters.get(key);
        // An unknown key does nothing. Showing the current tab again calls neither onHide nor
        // onShow.
        if (next == null || next == current) {
            return;
        }
        if (current != null) {
            current.onHide();
        }
        // Removes the previous tab's view, so the container holds only the tab being shown.
        container.removeAllViews();
        View view = next.getView();
        // addView throws IllegalStateException for a view that already has a parent, so a view
        // attached elsewhere stays there and is not added.
        if (view.getParent() == null) {
            container.addView(view);
        }
        current = next;
        next.onShow();
    }

    /** Hides the current tab; the manager shows nothing more. */
    public void finish() {
        if (current != null) {
            current.onHide();
            current = null;
        }
        container.removeAllViews();
        // After this, showPresenter finds no key until presenters are added again.
        presenters.clear();
    }
}
