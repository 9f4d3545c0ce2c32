/*
 * A compound row that inflates two_horizontal_txt_layout into itself and keeps references to its
 * two TextViewEx labels, a divider view and the root LinearLayout. The XML constructor then
 * applies the TwoTextHorizontal attributes: an optional string resource for the first label and
 * whether the divider shows. After that, the setters change text, size or background directly on
 * the held views.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.R;

public class TwoHorizontalText extends LinearLayout {
    private View layout_first_line;
    private TextViewEx layout_first_tv;
    private TextViewEx layout_second_tv;
    private LinearLayout layoutRoot;

    public TwoHorizontalText(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only this constructor reads attributes. The one-argument constructor keeps whatever text and
     * divider visibility the layout file declares.
     */
    public TwoHorizontalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Must follow initView, because initParams writes to the views that initView looks up.
        initParams(context, attrs);
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoTextHorizontal);
        // Index 0 is the text resource and index 1 the divider flag. A value of -1 means no
        // resource was given, so the layout's own text stays. A missing flag defaults to false,
        // which hides the divider with GONE so it takes no space.
        int txt = a.getResourceId(0, -1);
        boolean showLine = a.getBoolean(1, false);
        if (txt != -1) {
            layout_first_tv.setText(txt);
        }
        if (showLine) {
            layout_first_line.setVisibility(View.VISIBLE);
        } else {
            layout_first_line.setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.two_horizontal_txt_layout, this);
        layout_first_line = findViewById(R.id.layout_first_line);
        layout_first_tv = (TextViewEx) findViewById(R.id.layout_first_tv);
        layout_second_tv = (TextViewEx) findViewById(R.id.layout_second_tv);
        layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);
    }

    public void setAllTextSize(float size) {
        layout_first_tv.setTextSize(size);
        layout_second_tv.setTextSize(size);
    }

    /**
     * The argument goes straight to setBackgroundColor, so it must be a resolved ARGB colour, not
     * a resource id.
     */
    public void setBgColor(int colorId) {
        layoutRoot.setBackgroundColor(colorId);
    }

    public void setFirstText(String txt) {
        layout_first_tv.setText(txt);
    }

    public void setLineVisible() {
        layout_first_line.setVisibility(View.VISIBLE);
    }

    public void setSecondText(String txt) {
        layout_second_tv.setText(txt);
    }

}
