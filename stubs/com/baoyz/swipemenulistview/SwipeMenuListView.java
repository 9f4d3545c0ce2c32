/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served). A ListView whose rows
 * each carry, right of the row, the buttons that the menu creator makes. Swiping a row left opens
 * its menu (half the menu's width or more keeps it open), swiping right or touching another row
 * closes it; a button click calls the menu item click listener with the row's position, its menu
 * and the button's index, then closes the menu. Row clicks stay the ListView's.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private Row touched;
    private Row opened;
    private float downX;
    private float downY;
    private int startScroll;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            View child = getChildAt(position - getFirstVisiblePosition());
            touched = child instanceof Row ? (Row) child : null;
            startScroll = touched == null ? 0 : touched.getScrollX();
            if (opened != null && opened != touched) {
                opened.scrollTo(0, 0);
                opened = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSideways(ev)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isSideways(MotionEvent ev) {
        float dx = ev.getX() - downX;
        return touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !swiping && isSideways(ev)) {
            swiping = true;
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = touched.menu.getWidth();
        int scroll = Math.max(0, Math.min(menuWidth, startScroll + (int) (downX - ev.getX())));
        if (action == MotionEvent.ACTION_MOVE) {
            // The row follows the finger directly; the real library also does this while dragging.
            touched.scrollTo(scroll, 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean open = action == MotionEvent.ACTION_UP && menuWidth > 0 && scroll * 2 >= menuWidth;
            // The row jumps straight to its final scroll, whereas the real library animates
            // opening and closing with a scroller and also opens on a fast fling that is shorter
            // than half the menu.
            touched.scrollTo(open ? menuWidth : 0, 0);
            opened = open ? touched : null;
            swiping = false;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    public interface OnMenuItemClickListener {
        /** True keeps the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** A row: the adapter's view, with the menu buttons right of it, shown by scrolling. */
    private final class Row extends ViewGroup {
        View content;
        final LinearLayout menu;
        final SwipeMenu swipeMenu = new SwipeMenu();
        int position;

        Row(Context context) {
            super(context);
            menu = new LinearLayout(context);
            if (menuCreator != null) {
                // The creator fills this row's own menu once, when the row is built; the real
                // library also records the row's view type on the menu first, and this stub's
                // SwipeMenu has no view type.
                menuCreator.create(swipeMenu);
            }
            for (int i = 0; i < swipeMenu.items.size(); i++) {
                menu.addView(button(swipeMenu.items.get(i), i));
            }
            addView(menu);
        }

        private TextView button(SwipeMenuItem item, final int index) {
            TextView button = new TextView(getContext());
            button.setText(item.title);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.background);
            button.setLayoutParams(new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            button.setOnClickListener(v -> {
                boolean keepOpen = menuItemClickListener != null && menuItemClickListener.onMenuItemClick(position, swipeMenu, index);
                if (!keepOpen) {
                    scrollTo(0, 0);
                    if (opened == this) {
                        opened = null;
                    }
                }
            });
            return button;
        }

        void setContent(View view) {
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            int height = content.getMeasuredHeight();
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private final class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            row.position = position;
            row.scrollTo(0, 0);
            return row;
        }
    }
}
