/*
 * Shows the user's data usage as a gauge. The pointer is rotated to the used percentage, and six
 * tiles show counts estimated from the current amount. requestFlowData sends the query with
 * dataManager as the receiver, and handleMessage turns the outcome codes into a redraw through
 * showFlowData plus the end of the pull-to-refresh state. PreDrawListener measures the pointer
 * pivot once before the first draw and shares it through pivotX and pivotY with rotatePointer. The
 * refresh button and the six tiles all go through one click listener.
 */
package com.lanvovia.qhmcc.ui.activity.flow.knack;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.housekeeper.model.FlowUsageData;
import com.lanvovia.qhmcc.ui.activity.housekeeper.adapter.FlowBisAdapter;
import com.lanvovia.qhmcc.ui.activity.housekeeper.data.FlowDataRepository;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

/**
 * 省网流量技巧
 */
public class FlowKnackActivity extends BaseActivity implements PullToRefreshListener {

    
    private Button refreshButton;
    private TextView percentText, usedText;
    private PullToRefreshScrollView scrollView;
    /**
     * Each tile must contain a TextView tagged "value". showFlowData fills that text, and the
     * click listener animates the tile itself.
     */
    private View viewItemOne, viewItemTwo, viewItemThree, viewItemFour, viewItemFive, viewItemSix;
    View pointerView;
    PullToRefreshHelper refreshHelper;
    
    private Timer timer;

    

    /**
     * Forwards message objects to updateList.
     */
    private Handler dataHandler = new DataHandler(this);
    private Handler refreshHandler = new RefreshHandler(this);

    private FlowDataRepository dataManager;

    private FlowBisAdapter adapter = null;

    /**
     * One shared instance handles the refresh button and all six tiles, dispatching on the view
     * id.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setNeedLoginCheck(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_knack_activity);
        // Views are bound before the repository is built and the first request goes out, because
        // showFlowData and the click listener read them without null checks.
        initScrollView();
        initViews();
        initButton();
        
        dataManager = new FlowDataRepository(handler);

        // The first load is forced. onResume runs right after onCreate, so a logged-in user also
        // triggers a second, non-forced request on start-up.
        requestFlowData(true);
    }

   

    @Override
    public void onResume() {
        super.onResume();
        if (MainApplication.getInstance().isLoggedIn()) {
            requestFlowData(false);
        }
    }

    private void initScrollView() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.flow_scroll_refresh_view);
        refreshHelper = new PullToRefreshHelper(scrollView);

        scrollView.setOnRefreshListener((PullToRefreshListener) this);
        
        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.generic_title_widget);
        titleWidget.setBackListener(new BackClickListener(this));
    }

    

    private void initButton() {
        refreshButton = (Button) findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(clickListener);
    }
    
    /**
     * Pivot of the pointer rotation in pixels, written by PreDrawListener. Both stay 0 until the
     * first pre-draw pass.
     */
    float pivotX, pivotY;

    private void initViews() {
        viewItemOne = findViewById(R.id.item_view_one);
        viewItemOne.setOnClickListener(clickListener);
        viewItemTwo = findViewById(R.id.item_view_two);
        viewItemTwo.setOnClickListener(clickListener);

        viewItemThree = findViewById(R.id.item_view_three);
        viewItemThree.setOnClickListener(clickListener);
        viewItemFour = findViewById(R.id.item_view_four);
        viewItemFour.setOnClickListener(clickListener);

        viewItemFive = findViewById(R.id.item_view_five);
        viewItemFive.setOnClickListener(clickListener);
        viewItemSix = findViewById(R.id.item_view_six);
        viewItemSix.setOnClickListener(clickListener);
        
        pointerView = findViewById(R.id.center_pointer);
        // Layout positions are only known once the view tree is measured, so the pivot is computed
        // in a pre-draw callback instead of here.
        ViewTreeObserver viewTreeObserver = pointerView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new PreDrawListener(this));

        percentText = (TextView) findViewById(R.id.pointpercentvalue);
        usedText = (TextView) findViewById(R.id.center_used_text);
        // Placeholder shown until the first data arrives.
        usedText.setText(String.format(getResources().getString(R.string.flow_detail_center_used), "--M"));
    }

    /**
     * Null data leaves the screen unchanged. Any parse or format failure below is caught and
     * printed, so the update stops part-way and keeps the views already changed.
     */
    private void showFlowData(FlowUsageData data) {
        if (data == null) {
            return;
        }

        try {
            float currentFlow = Float.parseFloat(data.getmDQLL().getCurrentFlow());
            // The used text shows currentFlow/1024 as a whole number. For 1024 the BigDecimal
            // prints "1", which has no point, so the text is "1M". For 1536 the value is 1.5: the
            // fraction "5" is padded to 50, which is not above 50, so HALF_UP gives "2M". For 2816
            // the value is 2.75: 75 is above 50, and HALF_DOWN gives "3M".
            BigDecimal big = new BigDecimal(currentFlow / 1024);
            String v = big.toString();
            if (v.contains(".")) {
                v = v.split("\\.")[1];
                v = (v.length() >= 2 ? v.substring(0, 2) : v + "0").trim();
                int digital = Integer.parseInt(v);
                if (digital > 50) {
                    usedText.setText(getString(R.string.flow_detail_center_used, big.setScale(0, BigDecimal.ROUND_HALF_DOWN) + "M"));
                } else {
                    usedText.setText(getString(R.string.flow_detail_center_used, big.setScale(0, BigDecimal.ROUND_HALF_UP) + "M"));
                }
            } else {
                usedText.setText(getString(R.string.flow_detail_center_used, big + "M"));
            }

            float usedFlow = Float.valueOf(data.getmDQLL().getUsedFlow());
            float totalFlow = Float.valueOf(data.getmDQLL().getTotalFlow());
            // The two factors of 1024 cancel, leaving a rounded used-to-total percentage: used 300
            // and total 1000 give 30.
            int percent = (int) Math.round(usedFlow * 1024 / (totalFlow * 1024) * 100F);
            
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                timer = new Timer();
            }
            timer.schedule(new RotateTimerTask(this, percent), 0, 10);
            timer.cancel();
            timer.purge();
            
            // Maps 0–100% onto a 240° sweep starting at -120°: 0% gives -120, 50% gives 0 and 100%
            // gives 120.
            float toDegree = -120F + (percent * 2.4f);
            rotatePointer(toDegree);
            
            percentText.setText(percent + "%");
            
            float sr = Float.parseFloat("0");
            // sr is the raw current amount. Each tile below is sr/1024 divided by its own rate and
            // cut toward zero by ROUND_DOWN. For 2048 the six values are 10, 1, 0, 1, 0 and 0.
            sr = Float.parseFloat(data.getmDQLL().getCurrentFlow());

            // 按当前流量估算各条目的数值
            String v01 = new BigDecimal(sr / 1024 / 0.2).setScale(0, BigDecimal.ROUND_DOWN) + "";
            String v02 = new BigDecimal(sr / 1024 / 2).setScale(0, BigDecimal.ROUND_DOWN) + "";
            String v03 = new BigDecimal(sr / 1024 / 10).setScale(0, BigDecimal.ROUND_DOWN) + "";
            String v04 = new BigDecimal(sr / 1024 / 2).setScale(0, BigDecimal.ROUND_DOWN) + "";
            String v05 = new BigDecimal(sr / 1024 / 60).setScale(0, BigDecimal.ROUND_DOWN) + "";
            String v06 = new BigDecimal(sr / 1024 / 20).setScale(0, BigDecimal.ROUND_DOWN) + "";

            ((TextView) viewItemOne.findViewWithTag("value")).setText(v01);
            ((TextView) viewItemTwo.findViewWithTag("value")).setText(v02);
            ((TextView) viewItemThree.findViewWithTag("value")).setText(v03);
            ((TextView) viewItemFour.findViewWithTag("value")).setText(v04);
            ((TextView) viewItemFive.findViewWithTag("value")).setText(v05);
            // Only values above 24 are split into days and hours: 50 gives 2 and 2, while exactly
            // 24 stays a plain "24".
            int iV06 = Integer.parseInt(v06);
            if (iV06 > 24) {
                int d = (int) Math.floor(iV06 / 24);
                int h = iV06 - 24 * d;
                ((TextView) viewItemSix.findViewWithTag("value")).setText(String.format(getResources().getString(R.string.flow_detail_knack_hour_item4), d, h));
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0");
                v06 = decimalFormat.format(iV06);
                ((TextView) viewItemSix.findViewWithTag("value")).setText(v06);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Every call starts from -120°, the 0% angle, rather than the pointer's current angle, so each
     * update replays the whole sweep. The duration is 8 ms per degree: 50% sweeps 120° in 960 ms.
     * FillAfter keeps the pointer at its final angle.
     */
    private void rotatePointer(float toDegree) {
        RotateAnimation animation = new RotateAnimation(-120, toDegree, pivotX, pivotY);
        long duration = Math.round(Math.abs(toDegree - -120)) * 8L;
        animation.setDuration(duration);
        animation.setFillAfter(true);
        pointerView.startAnimation(animation);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Code 1 carries FlowUsageData in obj and ends the refresh with state 1. Codes 2, 88888
        // and 99999 only end it with state 2. 77777777 shows the cookie_timeout_error toast and
        // ends it with state 3. Any other code does nothing beyond the base class's handling.
        switch (msg.what) {
        case 1:
            FlowUsageData flowData = (FlowUsageData) msg.obj;
            showFlowData(flowData);
            refreshHelper.finishRefresh(1, getLastUpdateTime());
            break;

        case 2:
        case 88888:
        case 99999:
            refreshHelper.finishRefresh(2, getLastUpdateTime());
            break;

        case 77777777:
            MainApplication.getInstance().showShortToastRes(R.string.cookie_timeout_error);
            refreshHelper.finishRefresh(3, getLastUpdateTime());
            break;
        }
    }
    
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull gesture always forces a new request.
        requestFlowData(true);
    }

    /**
     * The body is a form-style jsonParam=[...] naming the /queryGprs URI, the querySWGJHome method
     * and a node name. 15 * 60 * 1000L is 900000 ms, or fifteen minutes. RequestSender decides
     * what that number and the trailing 10000 mean.
     */
    private void requestFlowData(boolean forceRefresh) {
        String content = "[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"querySWGJHome\"},\"dynamicDataNodeName\":\"querySWGJHome_node\"}]";
        String jsonParam = "jsonParam=" + content;

        RequestSender.send(this, jsonParam, 15 * 60 * 1000L, forceRefresh, dataManager, 10000);
    }

   

    /**
     * Anything that is not a List, including null, is ignored. A list goes through
     * DatabaseManager.queryList before the adapter receives it and is told to redraw.
     */
    protected void updateList(Object data) {
        if (data != null && data instanceof List) {
            List<?> list_data = (List<?>) data;
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            List newList_data = databaseManager.queryList(list_data);
            adapter.setList_data(newList_data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the stored record's timestamp to finishRefresh, or the current time when no record
     * exists yet.
     */
    final long getLastUpdateTime() {
        BusinessRecord businessRecord = dataManager.getBusinessRecord();
        if (businessRecord != null) {
            return businessRecord.getTimestamp();
        }

        return System.currentTimeMillis();
    }
    
    private void scaleView(View view) {
        // Squeezes the view's width from full to zero around the pixel point (1, 1), with height
        // unchanged. One REVERSE repeat brings it back over another 300 ms, so FillAfter leaves it
        // at full width.
        Animation anim = new ScaleAnimation(1f, 0f, 1f, 1f, 1f, 1f);
        anim.setDuration(300);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        
        view.startAnimation(anim);
    }

    /**
     * 刷新按钮和各条目的点击事件
     */
    private static class ButtonClickListener implements View.OnClickListener {
        
        private FlowKnackActivity context;
        public ButtonClickListener(FlowKnackActivity context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The refresh button forces a new request, and each tile plays the squeeze animation
            // on itself. Ids not listed here are ignored.
            switch (v.getId()) {
            case R.id.refresh_button:
               //refresh data
                context.requestFlowData(true);
                break;
            case R.id.item_view_one:
                context.scaleView(context.viewItemOne);
                break;
            case R.id.item_view_two:
                context.scaleView(context.viewItemTwo);
                break;
            case R.id.item_view_three:
                context.scaleView(context.viewItemThree);
                break;
            case R.id.item_view_four:
                context.scaleView(context.viewItemFour);
                break;
            case R.id.item_view_five:
                context.scaleView(context.viewItemFive);
                break;
            case R.id.item_view_six:
                context.scaleView(context.viewItemSix);
                break;
            }
            
        }
    }
    
    private static class BackClickListener implements View.OnClickListener {
        
        private FlowKnackActivity context;
        public BackClickListener(FlowKnackActivity context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The title's back button simply closes the screen.
            context.finish();
        }
    }
    
    private static class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        
        private FlowKnackActivity context;
        public PreDrawListener(FlowKnackActivity context) {
            this.context = context;
        }

        @Override
        public boolean onPreDraw() {
            View pointerView = context.findViewById(R.id.center_pointer);
            // Removes itself first, so the pivot is measured only once.
            pointerView.getViewTreeObserver().removeOnPreDrawListener(this);
            
            View centerView = context.findViewById(R.id.flow_detail_knack_center_circle);
            // Left, top, right and bottom are in the circle's parent coordinates, so the centre is
            // taken in that space.
            RectF rectF = new RectF(centerView.getLeft(), centerView.getTop(), centerView.getRight(), centerView.getBottom());
            
            float density = context.getResources().getDisplayMetrics().density;
            // Nudges the pivot 0.4 dp right and 2.6 dp down by scaling with density: at density 2
            // that is 0.8 px and 5.2 px.
            context.pivotX = rectF.centerX() + 0.4f * density;
            context.pivotY = rectF.centerY() + 2.6f * density;
            
            // Returning true lets the current frame draw normally.
            return true;
        }
    }

    private static class DataHandler extends Handler {

        private FlowKnackActivity context;

        public DataHandler(FlowKnackActivity context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Hands whatever obj arrives to updateList, which drops anything that is not a List.
            context.updateList(msg.obj);
        }

    }

    private static class RefreshHandler extends Handler {

        private FlowKnackActivity service;

        public RefreshHandler(FlowKnackActivity service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh with state 1 whatever the message holds, stamped with
            // getLastUpdateTime.
            service.refreshHelper.finishRefresh(1, service.getLastUpdateTime());
        }

    }

}
