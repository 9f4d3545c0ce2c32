/*
 * Stand-in for SuspensionIndexBar's letter bar (com.mcxtzhang.indexlib, not served). Given the
 * rows, it fills each row's pinyin (through the platform's ICU Han-Latin transliteration, API 29+)
 * and index tag, sorts the rows in place (rows that need no pinyin first, in their order, then by
 * pinyin, "#" last) and draws one letter per tag, top to bottom: the tags the rows have when real
 * index is on, else A-Z and #. Touching a letter shows it in the pressed text view and scrolls the
 * layout manager to the first row with that tag; letting go hides the text view.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {
    private static final String[] ALL_INDEXES = "A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" ");
    private static Object transliterator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas = new ArrayList<>();
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    private TextView pressedShowTextView;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        Collections.addAll(indexes, ALL_INDEXES);
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        pressedShowTextView = view;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager manager) {
        layoutManager = manager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        for (BaseIndexPinyinBean bean : datas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = pinyin(bean.getTarget());
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexPinyin(pinyin);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
        Collections.sort(datas, (l, r) -> {
            int byRank = Integer.compare(rank(l), rank(r));
            return byRank != 0 || rank(l) == 0 ? byRank : l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
        });
        updateIndexes();
        return this;
    }

    private static int rank(BaseIndexPinyinBean bean) {
        return !bean.isNeedToPinyin() ? 0 : "#".equals(bean.getBaseIndexTag()) ? 2 : 1;
    }

    /** Upper-case Latin letters for Chinese characters, the rest as it is. */
    static synchronized String pinyin(String text) {
        if (text == null) {
            return "";
        }
        String latin = text;
        // Below API 29 this stub returns the text unconverted, so Chinese names keep their
        // characters and get the "#" tag. SuspensionIndexBar converts them to pinyin at every API
        // level through the TinyPinyin library.
        if (Build.VERSION.SDK_INT >= 29) {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            latin = ((android.icu.text.Transliterator) transliterator).transliterate(text);
        }
        return latin.trim().toUpperCase(Locale.ROOT);
    }

    private void updateIndexes() {
        indexes.clear();
        if (needRealIndex) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !indexes.contains(tag)) {
                    indexes.add(tag);
                }
            }
        } else {
            Collections.addAll(indexes, ALL_INDEXES);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (indexes.size() * paint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float cellHeight() {
        return indexes.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float centerY = getPaddingTop() + cell * i + cell / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = cellHeight();
                if (cell <= 0) {
                    return true;
                }
                int index = Math.max(0, Math.min(indexes.size() - 1, (int) ((event.getY() - getPaddingTop()) / cell)));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    press(indexes.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void press(String index) {
        setBackgroundColor(0x33000000);
        if (pressedShowTextView != null) {
            pressedShowTextView.setText(index);
            pressedShowTextView.setVisibility(View.VISIBLE);
        }
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (index.equals(sourceDatas.get(i).getBaseIndexTag())) {
                // SuspensionIndexBar adds the header view count set through setHeaderViewCount to
                // this position. This stub has no such setting and scrolls to the row's own index
                // in the list.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
