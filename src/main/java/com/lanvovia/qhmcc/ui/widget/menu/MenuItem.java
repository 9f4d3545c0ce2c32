/*
 * A menu entry inflated from the menu_item layout, holding an icon, a title and a tips image.
 * Changing its selected state changes the title colour and swaps the icon between a normal and a
 * selected image. Each image can be a resource id or an http(s) URL loaded through Universal Image
 * Loader. The id passed to the constructor is what getId reports, and Menu dispatches clicks by
 * that id.
 */
package com.lanvovia.qhmcc.ui.widget.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewDebug;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;

public class MenuItem extends LinearLayout {
    private TextView titleView;
    private ImageView iconView;
    private Object selectedValue;
    private Object normalValue;
    private ImageView tipsView;
    /**
     * Separate from the View id: getId returns this field and ignores setId. Constructors without
     * an id leave it at 0.
     */
    private int id;

    public MenuItem(Context context, int id) {
        super(context);
        this.id = id;
        initView();
    }


    @Override
    @ViewDebug.CapturedViewProperty
    public int getId() {
        return id;
    }

    public MenuItem(Context context) {
        super(context);
        initView();
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates into this view so the children can be found by id. Every setter depends on the
     * fields set here, and they are null until this runs.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.menu_item, this);
        titleView = (TextView) findViewById(R.id.txt);
        tipsView = (ImageView) findViewById(R.id.tips);
        iconView = (ImageView) findViewById(R.id.tab_icon);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);//设置文案位置
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);//设置文案大小
    }

    public MenuItem setIcon(int resId) {
        Drawable d = getResources().getDrawable(resId);
        iconView.setImageDrawable(d);
        return this;
    }

    public MenuItem setTitle(String msg) {
        titleView.setText(msg);
        return this;
    }

    /**
     * A null argument keeps the previous value. The normal image is shown at once, while the
     * selected image is only stored until setSelected(true) loads it.
     */
    public MenuItem setImages(Object normal, Object selected) {
        if (normal != null) {
            normalValue = normal;
            loadImage(normal);
        }
        if (selected != null) {
            this.selectedValue = selected;
        }
        return this;
    }

    private void loadImage(Object obj) {
        // Strings that do not start with "http" are ignored and the icon stays as it was. An
        // Integer is treated as a drawable resource id, and any other type is ignored.
        if (obj instanceof String) {
            String url = (String) obj;
            if (url.startsWith("http")) {
                ImageLoader.getInstance().displayImage((String) obj, iconView);
            }
        } else if (obj instanceof Integer) {
            int res = (Integer) obj;
            iconView.setImageResource(res);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The parent call comes first so that isSelected() already reports the new state when the
        // colour and icon are chosen.
        super.setSelected(selected);
        if (isSelected()) {
            titleView.setTextColor(getResources().getColor(R.color.menu_selected_color));
            if (selectedValue != null) {
                loadImage(selectedValue);
            }
        } else {
            titleView.setTextColor(getResources().getColor(R.color.menu_defaule_color));
            if (normalValue != null) {
                loadImage(normalValue);
            }
        }
    }

}
