/*
 * Stand-in for SuspensionIndexBar's group header decoration (com.mcxtzhang.indexlib, not served).
 * Above each row that shows a suspension and whose tag differs from the row before, it leaves room
 * and draws a header bar with the tag; the header of the first visible row's group stays pinned at
 * the top, pushed up by the next group's header.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Colours, title height and text size are fixed here, while the library's decoration has
     * setters for them and for a header-view count, which this stub lacks.
     */
    private static final int BACKGROUND = 0xFFEEEEEE;
    private static final int TEXT = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int padding;
    private List<? extends ISuspensionInterface> datas;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        padding = (int) (12 * density);
        paint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        return this;
    }

    private String tag(int position) {
        return datas == null || position < 0 || position >= datas.size() ? null : datas.get(position).getSuspensionTag();
    }

    private boolean startsGroup(int position) {
        String tag = tag(position);
        return tag != null && datas.get(position).isShowSuspension() && (position == 0 || !tag.equals(tag(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                drawTitle(c, parent, child.getTop() - titleHeight, tag(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String tag = tag(first);
        if (tag == null || !datas.get(first).isShowSuspension()) {
            return;
        }
        int top = parent.getPaddingTop();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (holder != null && startsGroup(first + 1) && holder.itemView.getBottom() < top + titleHeight) {
            top = holder.itemView.getBottom() - titleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        paint.setColor(BACKGROUND);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(TEXT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        c.drawText(tag, parent.getPaddingLeft() + padding, top + titleHeight / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
