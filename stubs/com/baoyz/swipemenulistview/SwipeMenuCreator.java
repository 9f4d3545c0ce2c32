/*
 * Stand-in for SwipeMenuListView's menu factory (com.baoyz.swipemenulistview, not served): a(menu)
 * is create, called once for each row to fill its menu.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void a(SwipeMenu menu);
}
