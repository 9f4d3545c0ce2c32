/*
 * Stand-in for SwipeMenuListView's menu factory (com.baoyz.swipemenulistview, not served):
 * create(menu) is called once for each row to fill its menu.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
