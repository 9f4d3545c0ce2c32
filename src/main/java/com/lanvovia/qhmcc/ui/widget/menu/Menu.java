/*
 * Builds a menu bar from MenuItem views: callers add items, then refresh() splits them into
 * MenuLine rows and places the first row in the container. Clicks on any item are passed to a
 * MenuItemEvent listener by the item's id. Selection is set separately through selectItem or
 * setSelectedIndex, which change each item's selected state and so its colour and icon. Items
 * added after a refresh appear only after refresh is called again. selectionStates remembers which
 * ids were placed in the first row when there are more than five items.
 */
package com.lanvovia.qhmcc.ui.widget.menu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanvovia.qhmcc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Menu implements View.OnClickListener {

    private LinearLayout container;
    private PopupWindow popup;
    private List<MenuItem> items;
    private int lineHeight;
    private List<MenuLine> lines;
    private MenuItemEvent listener;
    /**
     * Filled only by registerIds and never cleared. updateSelection treats an id found here as a
     * toggle rather than a single choice.
     */
    private Map<Integer, Boolean> selectionStates = new HashMap<Integer, Boolean>();

    public Menu(ViewGroup container, MenuItemEvent listener) {
        items = new ArrayList<MenuItem>();
        // The container must be a LinearLayout; any other ViewGroup makes this cast throw
        // ClassCastException.
        this.container = (LinearLayout) container;
        this.listener = listener;
        this.lineHeight = this.container.getResources().getDimensionPixelOffset(R.dimen.menu_line_height);
    }

    public List<MenuItem> getItems() {
        return this.items;
    }

    /**
     * 刷新菜单条目，只需调用一次<p>, 如果诶做了addItem或setSelectedIndex操作，需主动显示更新
     */
    public void refresh() {
        // The order matters: clearViews must detach every item from its old row first, because
        // addView throws IllegalStateException for a child that still has a parent.
        clearViews();
        buildLines();
        addFirstLine();
        bindClickListeners();
    }

    private void clearViews() {
        container.removeAllViews();
        for (MenuItem item : items) {
            // A view can have only one parent, so each item is removed from the row it sat in
            // during the previous build.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
        }
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    private void buildLines() {
        // With no items the container is hidden and the method returns early, so lines keeps
        // whatever the previous build left in it.
        if (this.items == null || this.items.isEmpty()) {
            this.container.setVisibility(View.GONE);
            return;
        }
        if (lines == null) {
            lines = new ArrayList<MenuLine>();
        } else {
            lines.clear();
        }

        // Up to five items fit one row. Larger menus put four items in the first row and the rest
        // in rows of five. For example, 12 items give a first row of items 0–3, then 8 sub-items
        // in (8+4)/5 = 2 rows: items 4–8 and 9–11.
        if (items.size() <= 5) {
            lines.add(new MenuLine(this.container.getContext(), this.items));
        } else {
            // subList returns a view backed by items, so these rows share elements with the main
            // list.
            List<MenuItem> firstLine = items.subList(0, 4);
            registerIds(firstLine);
            lines.add(new MenuLine(this.container.getContext(), firstLine));
            List<MenuItem> subItems = items.subList(4, items.size());
            // This is ceiling division by five, so a partial last row still counts as a row.
            int count = (subItems.size() + 5 - 1) / 5;
            for (int i = 0; i < count; i++) {
                // The last row takes whatever remains; this local variable hides the items field.
                List<MenuItem> items = subItems.subList(i * 5, (i == count - 1) ? subItems.size() : (i + 1) * 5);
                MenuLine line = new MenuLine(this.container.getContext(), items);
                lines.add(line);
            }
        }
    }

    private void registerIds(List<MenuItem> items) {
        for (MenuItem item : items) {
            selectionStates.put(item.getId(), true);
        }
    }

    /**
     * Only the first row is attached to the container, filling it and centred vertically.
     */
    private void addFirstLine() {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MenuLine line = lines.get(0);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.container.addView(line, params);
    }

    /**
     * Every item gets the listener, including items in rows that are not attached.
     */
    private void bindClickListeners() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        MenuItem item = (MenuItem) v;
        int id = item.getId();
        // Clicks are dropped when there is no listener or when the item's id is 9999128.
        if (this.listener != null && id != ((int) 9999128)) {
            this.listener.onItemClick(id);
        }
    }

    private void updateSelection(int id) {
        // An id missing from selectionStates means single choice. A registered id instead flips
        // the selected state of every item.
        boolean isSingleSelection = selectionStates.get(id) == null;
        if (!isSingleSelection) {
            for (MenuItem item : items) {
                item.setSelected(!item.isSelected());
            }
        } else {
            //单选
            for (MenuItem item : items) {
                // The matching item, and any item whose id is 9999128, become selected; every
                // other item is cleared.
                if (item.getId() != id && item.getId() != (int) 9999128) {
                    item.setSelected(false);
                } else {
                    item.setSelected(true);
                }
            }
        }
    }

    public void addItem(MenuItem item) {
        this.items.add(item);
    }

    public void selectItem(int id) {
        updateSelection(id);
    }


    /**
     * Clears every item and then selects one by list position. An index outside the list throws
     * IndexOutOfBoundsException after all items have already been cleared.
     */
    public void setSelectedIndex(int index) {
        for (MenuItem item : getItems()) {
            item.setSelected(false);
        }
        getItems().get(index).setSelected(true);
    }

    public interface MenuItemEvent {
        public void onItemClick(int id);
    }

}
