/*
 * Shows a looping, auto-advancing banner of images in a ViewPager with a row of indicator dots,
 * and can lead with a head view supplied by the caller. setData and setHeadView fill dataList and
 * the dot row, and setCurrentItem then rebuilds every page through the adapter and moves to the
 * first real page. The adapter pads the pages with one copy at each end, getRealPosition maps
 * pager positions back to data and dot indexes, and onPageSelected jumps from a copy to its real
 * page without animation. Auto-play runs through autoPlayHandler: each time scrolling settles,
 * onPageScrollStateChanged queues one delayed message that advances one page.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.util.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeADBanner<T extends HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> extends RelativeLayout
        implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    private Context context;
    private ViewPager viewPager;
    private LinearLayout pointerGroup;

    private int screenWidth;
    private List<T> dataList;
    private List<View> viewList;
    private int bannerHeight;
    /**
     * Points of the current gesture, written by onTouch: downX and downY on press, upX and upY on
     * each move and on release. They are compared against a 50 px threshold.
     */
    float downX = 0.0f;
    float downY = 0.0f;
    float upX = 0.0f;
    float upY = 0.0f;



    private LinearLayout.LayoutParams pointLayoutParams;

    private BarClickLentener barClickListener;

    /**
     * Dot index currently marked selected, so onPageSelected can clear it when another dot is
     * selected. setData resets it to 0.
     */
    private int lastSelectedIndex;

    /**
     * Page shown at data index 0 when set. setHeadView accepts it once and ignores later calls.
     */
    private View headView;
    /**
     * Gate read by autoPlayHandler. It is false while the user drags or the pager settles, so a
     * message that fires then does not move the page.
     */
    private boolean autoPlay = false;

    /**
     * Handles message 1 only and does not queue the next tick itself. The following message comes
     * from onPageScrollStateChanged once the resulting scroll settles to idle.
     */
    private Handler autoPlayHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                if (autoPlay) {
                    viewPager.setCurrentItem(getNextIndex());
                }
            }
        }
    };

    public HomeADBanner(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the banner layout and creates the pager, dot row and lists
     * that the other methods use.
     */
    public HomeADBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_home_banner_layout, this, true);

        viewPager = (ViewPager) findViewById(R.id.banner_pager);
        pointerGroup = (LinearLayout) findViewById(R.id.banner_pointer_group);
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        dataList = new ArrayList<>();
        viewList = new ArrayList<>();
        bannerHeight = Math.round(Utils.getDensity(DaggerApplication.getInstance().getAppContext()) * 197);

        pointLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        pointLayoutParams.gravity = Gravity.CENTER;

        //viewPager 响应事件
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(1);

        // dataList is still empty here, so no dots are added yet; setData and setHeadView add them
        // later.
        initPointViews();

    }

    public HomeADBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Call this before setData if the head view should get its own page, because setData reserves
     * data index 0 with a placeholder bean only when headView is already set. If it is called
     * afterwards, it still adds a dot, but the head view takes over the page of the first data
     * item, since instantiateItem shows it at real index 0.
     */
    public void setHeadView(View view) {
        //如果已设置，不重复设置
        if (headView != null)
            return;

        //停止计时器
        autoPlayHandler.removeMessages(1);

        headView = view;
        headView.setOnClickListener(headClickListener);
        //为headView添加一个指示点
        pointerGroup.addView(getPointView(), pointLayoutParams);

        setCurrentItem(1);

        //启动计时器
        autoPlay = true;
        // The first auto-advance is queued 10 s out, the same delay onPageScrollStateChanged uses
        // while the head page shows.
        autoPlayHandler.sendEmptyMessageDelayed(1, 10000);
    }

    /**
     * 给banner设置监听事件
     *
     * @param mBarClickLentener
     */
    public void setmBarClickLentener(BarClickLentener mBarClickLentener) {
        this.barClickListener = mBarClickLentener;
    }

    /**
     * With data present, pages are positions 0 to size+1. Position 0 is a copy of the last item,
     * size+1 is a copy of the first, and 1 to size are the items themselves.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        private int index = 0;

        @Override
        public int getCount() {
            //        没有内容时，添加默认背景
            if (dataList.isEmpty())
                return 1;

            //        首尾各多一个item，用于循环滑动
            return dataList.size() + 2;
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // instantiateItem detaches a view from its old parent before adding it again. The head
        // view serves both the head page and its looping copy, so it is never removed here.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            if (view != null && view != headView && view.getParent() == container) {
                container.removeView(view);
            }
        }



        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // With no data, getCount reports one page, and this returns null for it without adding
            // a view.
            if (dataList.isEmpty()) {
                return null;
            }
            View view = null;
            if (dataList != null && !dataList.isEmpty()) {

                // Example with three items: positions 0, 1, 2, 3 and 4 map to data indexes 2, 0,
                // 1, 2 and 0.
                final T bean = dataList.get(getRealPosition(position));

                //            显示headview的item
                if (getRealPosition(position) == 0 && headView != null) {
                    Timber.d("HomeADBanner>>instantiateItem:%d", position);
                    // The head view is returned for both pages that map to data index 0: the real
                    // page and its looping copy.
                    view = headView;
                } else if (bean != null && !TextUtils.isEmpty(bean.getImageUrl())) {

                    // A fresh view is inflated for each page. It is cast to ImageView below, so
                    // the layout's root must be an ImageView.
                    view = LayoutInflater.from(context).inflate(R.layout.item_home_banner_imgview, null);
                    String url = bean.getImageUrl();
                    ImageLoader.getInstance().displayImage(url, (ImageView) view);
                    //滑动监听
                    view.setOnTouchListener(HomeADBanner.this);

                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (barClickListener != null) {
                                // The bean captured here belongs to this page's data index, so a
                                // tap on a looping copy reports the same bean as its real page.
                                barClickListener.onClick(bean, v);
                            }
                        }
                    });

                }

                // Blank page for a bean with no image URL, so the pager still gets a view at every
                // position.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_home_banner_imgview, null);
                }

                //            如果已加入ViewGroup，从父对象删除
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                view.setTag(position);
                container.addView(view);

            }
            return view;
        }


        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages,
            // which setCurrentItem relies on after the data changes.
            return PagerAdapter.POSITION_NONE;
        }
    };

    private View.OnClickListener headClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Wraps from the last position to 1. Example with three items (count 5): position 3 goes to 4,
     * onPageSelected then jumps from that copy to 1, and from 4 itself this returns 1.
     */
    private int getNextIndex() {
        int currIndex = viewPager.getCurrentItem();
        if (currIndex == pagerAdapter.getCount() - 1) {
            return 1;
        } else {
            return currIndex + 1;
        }
    }

    /**
     * 将ViewPager的索引position转换成Pointer的索引position
     *
     * @param position
     * @return
     */
    public int getRealPosition(int position) {
        // The result also indexes the dots, so the dot count has to match dataList.size(). With an
        // empty list, position 0 gives -1 and position 1 gives 0.
        if (position == 0) {
            return dataList.size() - 1;
        } else if (position == dataList.size() + 1) {
            return 0;
        } else {
            return position - 1;
        }
    }

    /**
     * Null or empty input only stops the pending tick and leaves the old data and dots in place.
     * Otherwise the list, dots and selection are rebuilt. autoPlay is set, but no message is
     * queued here, so auto-advance resumes after the next settle to idle.
     */
    public void setData(List<T> data) {
        //刷新数据时，停止计时器
        autoPlayHandler.removeMessages(1);

        if (data == null || data.isEmpty())
            return;

        dataList.clear();
        pointerGroup.removeAllViews();
        lastSelectedIndex = 0;

        //如果有headView，则在开始位置插入一个空的数据对象
        if (headView != null) {
            // This placeholder reserves data index 0 for the head view, so the given items start
            // at index 1 and dots match pages one to one.
            dataList.add(0, (T) new HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean());
        }
        dataList.addAll(data);

        // 初始化pointerViews
        for (int i = 0; i < dataList.size(); i++) {
            pointerGroup.addView(getPointView(), pointLayoutParams);
        }

        if (dataList.size() > 0) {
            setCurrentItem(1);
        }

        //启动计时器
        autoPlay = true;
    }

    private View getPointView() {
        return LayoutInflater.from(context).inflate(R.layout.item_home_adbar_point_bg, pointerGroup, false);
    }

    /**
     * Rebuilds the pages first, then marks the target's dot. The move is posted so that it runs
     * after the pager has handled the adapter change. Example: position 1 selects dot 0, and a dot
     * must exist at that index.
     */
    private void setCurrentItem(final int position) {
        pagerAdapter.notifyDataSetChanged();
        pointerGroup.getChildAt(getRealPosition(position)).setSelected(true);
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position);
            }
        });
    }

    private void initPointViews() {
        for (int i = 0; i < dataList.size(); i++) {
            // 为UIViewPager新建一个点
            pointerGroup.addView(getPointView(), pointLayoutParams);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int index) {
        // 隐藏headview的情况下，不做循环播放
        if (pagerAdapter.getCount() < 3)
            return;


        // 循环时跳转index
        if (index == 0) {
            // Reaching the leading copy jumps, without animation, to the last real item at
            // count-2. Example with three items: 0 jumps to 3.
            viewPager.setCurrentItem(pagerAdapter.getCount() - 2, false);
        } else if (index == pagerAdapter.getCount() - 1) {
            // Reaching the trailing copy jumps to the first real item at 1.
            viewPager.setCurrentItem(1, false);
        }

        // index is still the copy's position here, but getRealPosition maps a copy and its real
        // page to the same dot.
        pointerGroup.getChildAt(getRealPosition(index)).setSelected(true);

        // Clears the previous dot only when the selection moved; otherwise the dot just selected
        // would be cleared again.
        if (lastSelectedIndex != getRealPosition(index)) {
            pointerGroup.getChildAt(lastSelectedIndex).setSelected(false);

            lastSelectedIndex = getRealPosition(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The old message is removed before a new one is queued, so only one tick is ever pending.
        if (state == ViewPager.SCROLL_STATE_IDLE) {// 当静止的时候，重新启动计时器
            //停止计时器
            autoPlayHandler.removeMessages(1);

            //启动计时器
            autoPlay = true;
            // 10 s while the head page shows, 5 s on image pages.
            if (isHeadShowing())
                autoPlayHandler.sendEmptyMessageDelayed(1, 10000);
            else
                autoPlayHandler.sendEmptyMessageDelayed(1, 5000);
        } else {// 当用户按住滑动的时候，停止计时器
            // Dragging or settling clears autoPlay, so a tick that fires during the scroll leaves
            // the page where it is.
            autoPlay = false;
        }
    }

    /**
     * headview 是否显示
     *
     * @return
     */
    private boolean isHeadShowing() {
        if (headView == null)
            return false;

        // True when the current page maps to data index 0, the head view's slot, whether on its
        // real page or its looping copy.
        return getRealPosition(viewPager.getCurrentItem()) == 0;
    }

    /**
     * Set only on image pages. Returning false leaves the event to the page itself, so its click
     * listener still receives the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: //按下
                //X轴按下的位置
                downX = event.getX();
                downY = event.getY();

                break;

            case MotionEvent.ACTION_MOVE: //移动

                // upX and upY follow the current move, so they hold the latest point of this
                // gesture.
                upX = event.getX();
                upY = event.getY();
                Timber.d("HomeADBanner>>MotionEvent:%s","ACTION_MOVE"
                        +">"+"downy - upy:"+(downY-upY)+
                        ">"+"upy - downy:"+(upY-downY)+
                        ">"+"downx - upx:"+(downX-upX)+
                        ">"+"upx - downx:"+(upX-downX));

                //手势向下滑动或者向上滑动
                if(downY - upY > 50.0f || (upY - downY > 50.0f && downX - upX <50.0f && upX - downX <50.0f)) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    Timber.d("HomeADBanner>>ACTION_MOVE:%s","false");
                }
                //向左
                if(downX - upX > 50.0f ||  (upX - downX > 50.0f && downX - upX <50.0f && upX - downX <50.0f)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    Timber.d("HomeADBanner>>ACTION_MOVE:%s","true");


                }

                break;

            // CANCEL repeats the MOVE checks using the last recorded move point, since the cancel
            // event's own coordinates are not read.
            case MotionEvent.ACTION_CANCEL: //取消

                Timber.d("HomeADBanner>>ACTION_CANCEL:%s","ACTION_CANCEL"
                        +">"+"downy - upy:"+(downY-upY)+
                        ">"+"upy - downy:"+(upY-downY)+
                        ">"+"downx - upx:"+(downX-upX)+
                        ">"+"upx - downx:"+(upX-downX));

                //手势向下滑动或者向上滑动
                if(downY - upY > 50.0f || (upY - downY > 50.0f && downX - upX <50.0f && upX - downX <50.0f)) {
                    Timber.d("HomeADBanner>>ACTION_CANCEL:%s","false");
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                //向左
                if(downX - upX > 50.0f ||  (upX - downX > 50.0f && downX - upX <50.0f && upX - downX <50.0f)) {
                    Timber.d("HomeADBanner>>ACTION_CANCEL:%s","true");

                    this.getParent().requestDisallowInterceptTouchEvent(true);

                }

                break;

            case MotionEvent.ACTION_UP: //离开

                //抬起
                upX = event.getX();
                upY = event.getY();

                break;
        }
        return false;
    }

    /**
     * Receives the bean of the tapped page and the tapped view; it is set through
     * setmBarClickLentener.
     */
    public interface BarClickLentener<T> {
        void onClick(T bean, View view);
    }


}
