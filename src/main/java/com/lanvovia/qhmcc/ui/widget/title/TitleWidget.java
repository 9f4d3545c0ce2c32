/*
 * Builds a title bar by inflating a layout into this RelativeLayout and keeping handles to its
 * title text and its back, refresh and menu buttons. The constructors inflate first through
 * initView; when XML attributes are given, initParams then reads the TitleLayout styleable to set
 * the title and decide which buttons show and get click listeners. Public setters later change
 * icons, visibility, text and background. They also store a TitleButtonListener in a
 * package-visible field, and the TitleButtonEvents overload wraps its callbacks into such a
 * listener.
 */
package com.lanvovia.qhmcc.ui.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;

/**
 * 标题栏控件
 */
public class TitleWidget extends RelativeLayout {

    /**
     * 标题内容
     */
    private TextViewEx title_tv;
    /**
     * 后退按钮
     */
    private ImageButton title_btn_back;
    /**
     * 刷新按钮
     */
    private ImageButton title_btn_refresh;
    /**
     * 菜单按钮
     */
    private ImageButton title_btn_menu;

    private RelativeLayout title_rlayout;

    /**
     * 按钮事件
     */
    TitleButtonListener title_btn_event;

    /**
     * Views are inflated but no XML attributes are read, so the buttons keep the layout's own
     * visibility and get no click listeners here.
     */
    public TitleWidget(Context context) {
        super(context);
        initView(context);
    }

    public TitleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // initParams must run after initView, because it writes through the button fields that
        // initView fills.
        initParams(context, attrs);
    }

    public TitleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void initParams(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.lanvovia
                .qhmcc.R.styleable.TitleLayout);
        // Attributes are read by index: 0 is the title text resource, 1 back visible (default
        // true), 2 refresh visible (default false), 3 menu clickable (default false).
        int resourceId = a.getResourceId(0, -1);
        boolean title_btn_back_visible = a.getBoolean(1, true);
        boolean title_btn_refresh_visible = a.getBoolean(2, false);
        boolean title_btn_menu_clickable = a.getBoolean(3, false);

        // The -1 default means no title attribute was given; only a positive resource id replaces
        // the layout's text.
        if (resourceId > 0) {
            title_tv.setText(resourceId);
        }

        if (title_btn_back_visible) {
            title_btn_back.setOnClickListener(new BackClickListener(this));
        } else {
            // INVISIBLE keeps the back button's space in the layout, unlike GONE.
            title_btn_back.setVisibility(View.INVISIBLE);
        }

        if (title_btn_refresh_visible) {
            title_btn_refresh.setVisibility(View.VISIBLE);
            title_btn_refresh.setOnClickListener(new RefreshClickListener(
                    this));
        } else {
            title_btn_refresh.setVisibility(View.GONE);
        }

        if (title_btn_menu_clickable) {
            setMenuClickEvent();
        } else {
            // With refresh shown, the unused menu is removed with GONE; otherwise it is only
            // hidden and still takes room. For example, refresh false and menu false gives an
            // invisible menu that keeps its space.
            if (title_btn_refresh_visible) {
                title_btn_menu.setVisibility(View.GONE);
            } else {
                title_btn_menu.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 初始化控件
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_title, this);
        title_rlayout = (RelativeLayout) findViewById(R.id.title_rlayout);
        title_tv = (TextViewEx) findViewById(R.id.title_tv);
        title_btn_back = (ImageButton) findViewById(R.id.title_btn_back);
        title_btn_refresh = (ImageButton) findViewById(R.id.title_btn_refresh);
        title_btn_menu = (ImageButton) findViewById(R.id.title_btn_menu);
    }

    /**
     * 设置菜单事件
     */
    private void setMenuClickEvent() {

        title_btn_menu.setVisibility(View.VISIBLE);
        title_btn_menu.setOnClickListener(new MenuClickListener(this));
    }

    public ImageButton getTitle_btn_refresh() {
        return title_btn_refresh;
    }

    public void hideMenuBtn() {
        // Only a currently visible menu button is switched to GONE; an INVISIBLE one stays
        // INVISIBLE and keeps its space.
        if (null != title_btn_menu && title_btn_menu.getVisibility() == View.VISIBLE) {
            title_btn_menu.setVisibility(View.GONE);
        }
    }

    public void invisibleMenuBtn() {
        if (null != title_btn_menu) {
            title_btn_menu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置后退按钮图标
     */
    public void setBackBtnDrawable(int resId) {
        title_btn_back.setImageResource(resId);
    }

    /**
     * state goes straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setBackIconVisable(int state) {
        this.title_btn_back.setVisibility(state);
    }

    public void setBackListener(View.OnClickListener listener) {
        title_btn_back.setOnClickListener(listener);
    }

    /**
     * 设置菜单按钮图标
     */
    public void setMenuBtnDrawable(int resId) {
        try {
            title_btn_menu.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter named View hides the View class inside this method; it is a visibility
     * constant handed to setVisibility.
     */
    public void setMenuBtnVisible(int View) {
        title_btn_menu.setVisibility(View);
    }

    /**
     * setMenuClickEvent already makes the button VISIBLE and attaches its listener; the state
     * argument is applied only when it equals VISIBLE.
     */
    public void setMenuIconVisable(int state) {
        setMenuClickEvent();
        if (state == View.VISIBLE) {
            this.title_btn_menu.setVisibility(state);
        }
    }

    /**
     * 设置刷新按钮图标
     */
    public void setRefreshBtnDrawable(int resId) {
        title_btn_refresh.setImageResource(resId);
    }

    public void setRefreshIconVisable(int state) {
        this.title_btn_refresh.setVisibility(state);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        title_tv.setText(title);
    }

    /**
     * 设置标题栏背景颜色
     */
    public void setTitleBackground(int resId) {
        // The argument is passed to setBackgroundColor, so it is taken as a color value.
        title_rlayout.setBackgroundColor(resId);
    }

    /**
     * 设置按钮的事件
     */
    public void setTitleButtonEvents(TitleButtonListener e) {
        // Replaces any listener stored earlier, including one built from TitleButtonEvents.
        title_btn_event = e;
    }

    /**
     * 左（后退）、右（刷新、菜单）两侧按钮的事件
     */
    public interface TitleButtonEvents {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    /**
     * Wraps the callbacks so that a back-button click calls onLeftButtonClick and any other view
     * passed to doTitleBtnEvent calls onRightButtonClick.
     */
    public void setTitleButtonEvents(final TitleButtonEvents e) {
        title_btn_event = new TitleButtonListener() {
            @Override
            public void doTitleBtnEvent(View view) {
                // Compares by identity with the back button field, so only that exact view counts
                // as the left button.
                if (view == title_btn_back) {
                    e.onLeftButtonClick();
                } else {
                    e.onRightButtonClick();
                }
            }
        };
    }

}
