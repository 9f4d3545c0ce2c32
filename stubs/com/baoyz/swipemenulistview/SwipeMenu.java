/*
 * Stand-in for a SwipeMenuListView row menu (com.baoyz.swipemenulistview, not served), under the
 * obfuscated name the code calls: a(item) is addMenuItem.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    /** addMenuItem. */
    public void a(SwipeMenuItem item) {
        items.add(item);
    }
}
