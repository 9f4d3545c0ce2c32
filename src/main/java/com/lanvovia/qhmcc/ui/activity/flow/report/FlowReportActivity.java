/*
 * Shows the user's data usage for the current month and a chart of recent months, and builds a
 * share link from the same numbers. After onCreate inflates the views, loadData runs when the user
 * is logged in and the network is up, or later from onUserLoggedIn; it binds MealDataLoader to
 * mealHandler and GprsRequest to gprsHandler, fills the date labels and sends both requests.
 * mealHandler hands usage responses to handleUsageResponse, which fills the donut and text labels,
 * while gprsHandler hands the month list to showChart, which redraws the chart and, through
 * convertChartData, builds monthString. shareFlow reads the string fields set along these paths,
 * so it sends whatever the latest responses left. Refreshes come from the two refresh icons or a
 * pull, and the refreshing flag ties a pull or meal tap to the next meal response.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.flow.report.request.GprsRequest;
import com.lanvovia.qhmcc.ui.activity.flow.widget.DonutProgress;
import com.lanvovia.qhmcc.ui.activity.meal.model.MealInfo;
import com.lanvovia.qhmcc.ui.activity.meal.loader.MealDataLoader;
import com.lanvovia.qhmcc.ui.activity.share.ShareActivity;
import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.chart.ChartBrokenView;
import com.lanvovia.qhmcc.ui.widget.chart.ChartEntry;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DialogUtils;
import com.lanvovia.qhmcc.utils.NumberFormatUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own click listener for the two refresh icons and the share button, and as the
 * pull-to-refresh listener of the scroll view.
 */
public class FlowReportActivity extends BaseActivity implements View.OnClickListener, PullToRefreshListener {

    ImageView mealRefreshImage;
    ImageView gprsRefreshImage;
    PullToRefreshHelper refreshHelper;// 滑动加载
    /**
     * Last usage response of the FlowUsage type, kept after showFlowUsage has displayed it.
     */
    private com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowUsage flowUsage;

    /**
     * 显示当前时间
     */
    private TextView dayText;
    private TextView dateText;
    private TextView remainDaysText;

    /**
     * 流量使用百分比和图表
     */
    private DonutProgress donutProgress;
    private TextView percentLabelText;
    private TextView usedFlowText;
    private RelativeLayout labelContainer;
    /**
     * Created together with chartView in showChart; null until the first chart response.
     */
    private ChartBrokenView.LabelView labelView;
    private RelativeLayout chartContainer;
    private ChartBrokenView chartView;
    private HorizontalScrollView topScrollView;
    HorizontalScrollView bottomScrollView;

    /**
     * Used-flow text for the share message; the MealInfo path overwrites it, and resets it to this
     * default when the package has no GPRS items.
     */
    private String usedFlowString="0.00M";
    /**
     * These share fields stay null until their response arrives; shareFlow concatenates them
     * regardless, and Java writes a null as the text null.
     */
    String totalGprsString;
    String oldGprsString;
    String nowGprsString;
    String percentString;
    String monthString;
    String lastValueString;
    String dateString;
    String dayString;

    /**
     * 异步数据请求
     */
    private MealDataLoader mealRequest;


    private GprsRequest gprsRequest;

    /**
     * True while a pull or a meal icon tap awaits the meal response; mealHandler clears it.
     */
    boolean refreshing;

    Dialog loadingDialog;
    /**
     * Holds the last animation loaded for either icon; stopRefreshAnimation checks only that it is
     * non-null, so after any tap it clears the animation on whichever image it is given.
     */
    Animation refreshAnimation;

    private PullToRefreshScrollView refreshScrollView;

    private Button shareButton;

    /**
     * 根据年份和月份获取当月天数
     */
    private int daysInMonth(int month,int year) {
        // Months are 1-based; February follows the Gregorian leap rule, e.g. 2024 and 2000 give 29
        // and 1900 gives 28, and any month outside 1 to 12 gives 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                if((year % 4 ==0 && year % 100 !=0) || (year % 400 ==0))
                    return 29;
                return 28;
        }
        return 0;
    }
    /**
     * 播放点击刷新图标的动画
     */
    private void playRefreshAnimation(ImageView refreshImage) {
        // A fresh animation is loaded per tap; the cast needs the resource's root to be a set,
        // otherwise it throws ClassCastException.
        refreshAnimation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.anim_pull_to_refresh);
        refreshImage.startAnimation(refreshAnimation);
    }
    /**
     * 显示流量使用情况
     * @param info 流量使用信息
     */
    private void showFlowUsage(com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowUsage info) {
        if (info != null) {
            // Percent is used over total times 100, rounded, e.g. 512 of 2048 gives 25; a total of
            // 0 makes the float quotient infinite or NaN, which Math.round turns into
            // Integer.MAX_VALUE or 0.
            int percent = Math.round(Float.valueOf(info.getUsedFlow()) / Float.valueOf(info.getTotalFlow()) * 100);
            DecimalFormat myformat = new DecimalFormat("0.00");
            // The used value is divided by 1024 and shown with two decimals, e.g. 1536 becomes
            // 1.50M, both on screen and in usedFlowString.
            float remain = Float.parseFloat("0");
            remain += Float.parseFloat(info.getUsedFlow());
            remain=remain/1024;
            usedFlowText.setText(getString(R.string.module_used_flow_with_data, myformat.format(remain)+"M"));
            usedFlowString=myformat.format(remain)+"M";
            // The pattern given to highlightMatches matches a run of digits together with the one
            // character after it.
            percentLabelText.setText(NumberFormatUtil.highlightMatches(
                    getString(R.string.module_used_percent_with_data, percent)+"%",
                    "\\d+.", R.dimen.app_normal_text, -1));
            donutProgress.setText(String.valueOf(percent)+"%");
            donutProgress.setProgress(percent);
        }
    }

    /**
     * 初始化标题栏
     * @param titleWidget 标题
     */
    private void initTitle(TitleWidget titleWidget) {
        titleWidget.setTitle(getString(R.string.module_flow_usage_title));
        // The left title button acts as back; the right one does nothing.
        titleWidget.setTitleButtonEvents(new TitleWidget.TitleButtonEvents() {
            @Override
            public void onLeftButtonClick() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {
                // 不处理
            }
        });
    }
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the activity, and its messages run there, where the views can be touched.
     */
    private Handler gprsHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The chart icon, spun by a tap, ends on any chart response, like the meal icon.
            stopRefreshAnimation(gprsRefreshImage);
            handleChartResponse(msg.obj);
        }
    };
    /**
     * Anything that is not a List, null included, is dropped without touching the chart.
     */
    private void handleChartResponse(Object object){
        if (object!=null&&object instanceof List)
        { List chartDataList=(List)object;
            showChart(chartDataList);
        }
    }

    private void showChart(List list){
        if (list!=null)
        {
            // 绘制图表
            if(chartView==null){
                chartView = new ChartBrokenView(this);
                labelView = chartView.new LabelView(this);
            }

            // Conversion comes first because the chart width depends on how many entries result,
            // and null items are skipped.
            List listData=convertChartData(list);

            //设置图表尺寸和数据源
            int actualWidth=Math.round(chartView.getActualWidth(listData.size()));
            int constHeight=Math.round(chartView.getViewHeight());

            chartView.setTxtSizesp(15);
            chartView.setDataSource(listData);

            // 水平滚动拉伸图表视图
            ViewGroup.LayoutParams params = chartContainer.getLayoutParams();
            params.width = actualWidth;
            params.height = constHeight;
            chartContainer.setLayoutParams(params);
            // removeAllViews first detaches the chart from this container, since addView throws
            // IllegalStateException for a view that already has a parent; a second showChart call
            // relies on it.
            chartContainer.removeAllViews();
            chartContainer.addView(chartView, new LinearLayout.LayoutParams(params.width, params.height));

            // 水平滚动拉伸标签视图
            params = labelContainer.getLayoutParams();
            params.width = actualWidth;
            labelContainer.setLayoutParams(params);
            labelContainer.removeAllViews();
            // The label container keeps its height from the layout; only its width changes.
            labelContainer.addView(labelView, params.width, params.height);
            // Posting defers the scroll until after the pending layout, and HorizontalScrollView
            // clamps the offset, so the label strip moves right by up to 2000 pixels, stopping at
            // its right end.
            gprsHandler.post(new Runnable() {
                @Override
                public void run() {
                    bottomScrollView.scrollBy(2000, 0);
                }
            });
        }
    }

    /**
     * 将流量数据转换为图表数据，并拼接分享用的各月流量
     */
    private List convertChartData(List data) {
        // Builds one ChartEntry per non-null FlowItem, in list order; a value that is not a
        // numeric string makes parsing throw NumberFormatException.
        List chartDatas=new ArrayList();
        for (com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem bean:(List<com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem>)data)
        {
            if (bean==null)
            {
                continue;
            }
            else
            {
                ChartEntry entry =new ChartEntry();
                entry.setLabel(bean.getMonth());

                // The value goes through float, so BigDecimal holds the float's exact binary
                // value, e.g. 12.3 becomes 12.30000019073486328125.
                float maxGprs=Float.parseFloat(bean.getValue());
                BigDecimal bigDecimalMaxValue=new BigDecimal(maxGprs);
                String maxValue=bigDecimalMaxValue.toString();
                if (maxValue.contains("."))
                {
                    String[] array=maxValue.split("\\.");
                    // Appending 0 guarantees two fraction digits, e.g. 12.5 gives 50; above 50
                    // HALF_DOWN rounds up anyway, and 50 or below uses HALF_UP, so the net effect
                    // is nearest whole number with halves up: 12.75 gives 13, 12.5 gives 13, 12.3
                    // gives 12.
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50)
                    {
                        entry.setValueText(String.valueOf(bigDecimalMaxValue.setScale(0,BigDecimal.ROUND_HALF_DOWN )));
                        entry.setValue(bigDecimalMaxValue.setScale(0,BigDecimal.ROUND_HALF_DOWN ).floatValue());
                        lastValueString=""+bigDecimalMaxValue.setScale(0,BigDecimal.ROUND_HALF_DOWN );
                    }
                    else
                    {
                        entry.setValueText(String.valueOf(bigDecimalMaxValue.setScale(0,BigDecimal.ROUND_HALF_UP)));
                        entry.setValue(bigDecimalMaxValue.setScale(0,BigDecimal.ROUND_HALF_UP).floatValue());
                        lastValueString=""+bigDecimalMaxValue.setScale(0,BigDecimal.ROUND_HALF_UP);
                    }
                }
                else
                {
                    // A whole number has no point in BigDecimal's text, so the entry keeps Float's
                    // form, e.g. 12 is shown as 12.0.
                    entry.setValueText(String.valueOf(Float.valueOf(bean.getValue())));
                    entry.setValue(Float.valueOf(bean.getValue()));
                    // lastValueString ends up holding the text of the last non-null item.
                    lastValueString=""+Float.valueOf(bean.getValue());
                }
                chartDatas.add(entry);
            }
        }

        // The share string reads items 0 to 5 directly, so it is built only when there are at
        // least six and none of those six is null; otherwise monthString keeps its previous value.
        if (data!=null && data.size()>=6 && !data.subList(0,6).contains(null))
        {
            // Each pass of this loop rebuilds the same string from items 0 to 5, so items past
            // index 5 never reach monthString.
            for (int i=0 ;i<data.size();i++)
            {
                // These BigDecimals come from the value string itself, so they are exact decimals;
                // the same two-digit rule rounds each to a whole number and appends |, e.g. 12.51
                // gives 13| and 7 gives 7|.
                BigDecimal bigDecimalMon1=new BigDecimal(((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(0)).getValue());
                String mon1Value=bigDecimalMon1.toString();
                if (mon1Value.contains("."))
                {
                    String[] array=mon1Value.split("\\.");
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50){
                        mon1Value=bigDecimalMon1.setScale(0,BigDecimal.ROUND_HALF_DOWN)+"|";
                    }else{
                        mon1Value=bigDecimalMon1.setScale(0,BigDecimal.ROUND_HALF_UP)+"|";
                    }
                }
                else
                {
                    mon1Value=mon1Value+"|";
                }
                BigDecimal bigDecimalMon2=new BigDecimal(((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(1)).getValue());
                String mon2Value=bigDecimalMon2.toString();
                if (mon2Value.contains("."))
                {
                    String[] array=mon2Value.split("\\.");
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50){
                        mon2Value=bigDecimalMon2.setScale(0,BigDecimal.ROUND_HALF_DOWN)+"|";
                    }else{
                        mon2Value=bigDecimalMon2.setScale(0,BigDecimal.ROUND_HALF_UP)+"|";
                    }
                }
                else
                {
                    mon2Value=mon2Value+"|";
                }
                BigDecimal bigDecimalMon3=new BigDecimal(((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(2)).getValue());
                String mon3Value=bigDecimalMon3.toString();
                if (mon3Value.contains("."))
                {
                    String[] array=mon3Value.split("\\.");
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50){
                        mon3Value=bigDecimalMon3.setScale(0,BigDecimal.ROUND_HALF_DOWN)+"|";
                    }else{
                        mon3Value=bigDecimalMon3.setScale(0,BigDecimal.ROUND_HALF_UP)+"|";
                    }
                }
                else
                {
                    mon3Value=mon3Value+"|";
                }
                BigDecimal bigDecimalMon4=new BigDecimal(((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(3)).getValue());
                String mon4Value=bigDecimalMon4.toString();
                if (mon4Value.contains("."))
                {
                    String[] array=mon4Value.split("\\.");
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50){
                        mon4Value=bigDecimalMon4.setScale(0,BigDecimal.ROUND_HALF_DOWN)+"|";
                    }else{
                        mon4Value=bigDecimalMon4.setScale(0,BigDecimal.ROUND_HALF_UP)+"|";
                    }
                }
                else
                {
                    mon4Value=mon4Value+"|";
                }
                BigDecimal bigDecimalMon5=new BigDecimal(((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(4)).getValue());
                String mon5Value=bigDecimalMon5.toString();
                if (mon5Value.contains("."))
                {
                    String[] array=mon5Value.split("\\.");
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50){
                        mon5Value=bigDecimalMon5.setScale(0,BigDecimal.ROUND_HALF_DOWN)+"|";
                    }else{
                        mon5Value=bigDecimalMon5.setScale(0,BigDecimal.ROUND_HALF_UP)+"|";
                    }
                }
                else
                {
                    mon5Value=mon5Value+"|";
                }
                BigDecimal bigDecimalMon6=new BigDecimal(((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(5)).getValue());
                String mon6Value=bigDecimalMon6.toString();
                if (mon6Value.contains("."))
                {
                    String[] array=mon6Value.split("\\.");
                    String num=(array[1]+"0").substring(0,2).trim();
                    if (Integer.parseInt(num)>50){
                        mon6Value=bigDecimalMon6.setScale(0,BigDecimal.ROUND_HALF_DOWN)+"|";
                    }else{
                        mon6Value=bigDecimalMon6.setScale(0,BigDecimal.ROUND_HALF_UP)+"|";
                    }
                }
                else
                {
                    mon6Value=mon6Value+"|";
                }

                // Pairs are month,value and each ends with |, e.g. with values 13 and 7 first:
                // <month0>,13|<month1>,7| and so on through the sixth item.
                monthString=((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(0)).getMonth()+","+mon1Value
                        +((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(1)).getMonth()+","+mon2Value
                        +((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(2)).getMonth()+","+mon3Value
                        +((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(3)).getMonth()+","+mon4Value
                        +((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(4)).getMonth()+","+mon5Value
                        +((com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowItem)data.get(5)).getMonth()+","+mon6Value;
            }
        }

        return chartDatas;
    }
    /**
     * 停止点击刷新图标的动画
     */
    private void stopRefreshAnimation(ImageView refreshImage) {
        if (refreshAnimation != null) {
            refreshImage.clearAnimation();
            // postInvalidate requests a redraw after the animation is cleared and may be called
            // from any thread.
            refreshImage.postInvalidate();
        }
    }

    /**
     * 处理套餐及流量使用信息的返回结果
     */
    private void handleUsageResponse(Object object) {
        // Two response types are handled: FlowUsage goes through showFlowUsage inside a try,
        // MealInfo is parsed inline, and any other object is ignored.
        if (object != null) {
            if (object instanceof com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowUsage) {
                try {
                    flowUsage = (com.lanvovia.qhmcc.ui.activity.flow.report.model.FlowUsage) object;
                    showFlowUsage(flowUsage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (object instanceof MealInfo) {
                MealInfo result = (MealInfo) object;
                // The package's GPRS item list decides the path: null or empty only resets
                // usedFlowString and leaves the labels as they were.
                List gprs = (List) result.getPackageItems().get("GPRS");

                if (gprs == null || gprs.size() == 0) {
                    usedFlowString="0.00M";
                } else {
                    String maxGprs = result.getMaxGprs();
                    String warningGprs = result.getWarningGprs();
                    String nowGprs = result.getNowGprs();
                    // These parses sit outside any try, so a non-numeric field throws
                    // NumberFormatException out of this method.
                    float max = Float.parseFloat(maxGprs);
                    float warning = Float.parseFloat(warningGprs);
                    float now = Float.parseFloat(nowGprs);
                    // Each of now, max and warning is divided by 1024 and rounded by the same
                    // two-digit rule as convertChartData, e.g. now 1536 gives 1.5, then 2M; now
                    // 1024 gives exactly 1, whose text has no point, so it stays 1M.
                    BigDecimal bigDecimalMaxGprs=new BigDecimal(now/1024);
                    String maxGprsStr=bigDecimalMaxGprs.toString();
                    if (maxGprsStr.contains("."))
                    {
                        String[] array=maxGprsStr.split("\\.");
                        String num=(array[1]+"0").substring(0,2).trim();
                        if (Integer.parseInt(num)>50){
                            usedFlowText.setText(getString(R.string.module_used_flow_with_data, bigDecimalMaxGprs.setScale(0, BigDecimal.ROUND_HALF_DOWN)+"M"));
                            usedFlowString=bigDecimalMaxGprs.setScale(0, BigDecimal.ROUND_HALF_DOWN)+"M";
                            nowGprsString=""+bigDecimalMaxGprs.setScale(0, BigDecimal.ROUND_HALF_DOWN);
                        }else{
                            usedFlowText.setText(getString(R.string.module_used_flow_with_data, bigDecimalMaxGprs.setScale(0, BigDecimal.ROUND_HALF_UP)+"M"));
                            usedFlowString=bigDecimalMaxGprs.setScale(0, BigDecimal.ROUND_HALF_UP)+"M";
                            nowGprsString=""+bigDecimalMaxGprs.setScale(0, BigDecimal.ROUND_HALF_UP);
                        }
                    }
                    else
                    {
                        usedFlowText.setText(getString(R.string.module_used_flow_with_data, bigDecimalMaxGprs+"M"));
                        usedFlowString=bigDecimalMaxGprs+"M";
                        nowGprsString=""+bigDecimalMaxGprs;
                    }

                    // max feeds totalGprsString and warning feeds oldGprsString, which shareFlow
                    // sends as gprs_total and gprs_old.
                    BigDecimal bigDecimalMax=new BigDecimal(max/1024);
                    String maxStr=bigDecimalMax.toString();
                    if (maxStr.contains("."))
                    {
                        String[] array=maxStr.split("\\.");
                        String num=(array[1]+"0").substring(0,2).trim();
                        if (Integer.parseInt(num)>50){
                            totalGprsString=""+bigDecimalMax.setScale(0,BigDecimal.ROUND_HALF_DOWN);
                        }else{
                            totalGprsString=""+bigDecimalMax.setScale(0, BigDecimal.ROUND_HALF_UP);
                        }
                    }
                    else
                    {
                        totalGprsString=""+bigDecimalMax;
                    }

                    BigDecimal bigDecimalWarn=new BigDecimal(warning/1024);
                    String warnStr=bigDecimalWarn.toString();
                    if (warnStr.contains("."))
                    {
                        String[] array=warnStr.split("\\.");
                        String num=(array[1]+"0").substring(0,2).trim();
                        if (Integer.parseInt(num)>50){
                            oldGprsString=""+bigDecimalWarn.setScale(0,BigDecimal.ROUND_HALF_DOWN);
                        }else{
                            oldGprsString=""+bigDecimalWarn.setScale(0, BigDecimal.ROUND_HALF_UP);
                        }
                    }
                    else
                    {
                        oldGprsString=""+bigDecimalWarn;
                    }

                    // The max > 0 guard keeps a zero total at 0 percent; otherwise it is now over
                    // max times 100, e.g. 512 of 2048 gives 25, and now above max gives more than
                    // 100.
                    float result_percent = max>0 ? now/max*100 : 0;
                    // DecimalFormat rounds half-even and the 0 pattern has no grouping, so
                    // Integer.parseInt can read the text back, e.g. 24.5 gives 24 and 25.5 gives
                    // 26.
                    DecimalFormat df = new DecimalFormat("0");
                    String percent = df.format(result_percent);
                    donutProgress.setText(percent+"%");
                    donutProgress.setProgress(Integer.parseInt(percent));

                    percentLabelText.setText(NumberFormatUtil.highlightMatches(
                            getString(R.string.module_used_percent_with_data, Integer.parseInt(percent))+"%",
                            "\\d+.", R.dimen.app_normal_text, -1));

                    percentString=percent;
                }
            }
        }
    }

    /**
     * 初始化UI，初始化标题、刷新控件、分享按钮、点击刷新图标
     */
    private void initViews() {
        // The layout must be set before the lookups below.
        setContentView(R.layout.activity_flow_usage);
        initTitle((TitleWidget) findViewById(R.id.title_widget));
        dayText = (TextView) findViewById(R.id.txtDay);
        dateText = (TextView) findViewById(R.id.txtDate);
        remainDaysText = (TextView) findViewById(R.id.txtRemainDays);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_layout);
        refreshScrollView.setOnRefreshListener(this);
        // refreshHelper is what mealHandler calls to end a pull.
        refreshHelper = new PullToRefreshHelper(refreshScrollView);
        donutProgress = (DonutProgress) findViewById(R.id.donutProgress);
        usedFlowText = (TextView) findViewById(R.id.txtUsedFlow);
        percentLabelText = (TextView) findViewById(R.id.txtPercentLabel);
        topScrollView = (HorizontalScrollView) findViewById(R.id.scrNumsHorizontal);
        bottomScrollView = (HorizontalScrollView) findViewById(R.id.scrTextHorizontal);
        chartContainer = (RelativeLayout) findViewById(R.id.flowChart);
        labelContainer = (RelativeLayout) findViewById(R.id.txtFlowChart);
        mealRefreshImage = (ImageView) findViewById(R.id.imgMealRefresh);
        gprsRefreshImage = (ImageView) findViewById(R.id.imgGprsRefresh);
        shareButton =(Button)findViewById(R.id.shareButton__flow);

        mealRefreshImage.setOnClickListener(this);
        gprsRefreshImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * 加载数据：创建加载对话框、初始化请求、显示日期并请求套餐数据
     */
    private void loadData() {
        // The dialog is created once and kept across loads; mealHandler dismisses it whenever it
        // is showing.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
        }
        // New loaders are made on each load, each built with its handler; the request methods send
        // through these fields, so they rely on loadData having run.
        mealRequest = new MealDataLoader(mealHandler);
        gprsRequest = new GprsRequest(gprsHandler);
        initDate();
        requestMealData();
        requestGprsData();
    }
    /**
     * 发送请求获取套餐使用信息
     */
    private void requestMealData() {
        // Sends the meal query as one form parameter holding a JSON array, passing the loader that
        // loadData built with mealHandler.
        RequestSender.send(MainApplication.getInstance(), "jsonParam=" +
                        "[{\"dynamicURI\":\"/comboFlow\"," +
                        "\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"}," +
                        " \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]",
                mealRequest);
    }

    /**
     * 发送请求获取流量数据
     */
    final void requestGprsData() {
        // Same form of query for the monthly data, passing the loader built with gprsHandler.
        RequestSender.send(MainApplication.getInstance(), "jsonParam=" +
                        "[{\"dynamicURI\":\"/queryGprs\"," +
                        "\"dynamicParameter\":{\"method\":\"queryGprsWith6Months\"}," +
                        "\"dynamicDataNodeName\":\"queryGprs_node\"}]",
                gprsRequest);
    }

    /**
     * 显示日期信息
     */

    private void initDate() {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        int year = ca.get(Calendar.YEAR); //获取年份
        // Calendar.MONTH is 0-based, hence the +1 that daysInMonth expects.
        int month=ca.get(Calendar.MONTH)+1; //获取月份，0表示1月份
        int day=ca.get(Calendar.DAY_OF_MONTH); //获取天数
        // Days left exclude today, e.g. 10 February 2024 gives 29 - 10 = 19, and the last day of a
        // month gives 0.
        int remainDays = daysInMonth(month,year)-day;
        dayText.setText(String.valueOf(day));
        dateText.setText(getString(R.string.module_flow_usage_date, String.valueOf(year), String.valueOf(month), String.valueOf(day)));
        // dateString uses a separate format resource from the on-screen date and is kept for
        // shareFlow.
        dateString=getString(R.string.module_flow_usage_date_flow, String.valueOf(year), String.valueOf(month), String.valueOf(day));
        dayString=String.valueOf(day);
        remainDaysText.setText(NumberFormatUtil.highlightMatches(getString(R.string.module_flow_usage_remain_days, String.valueOf(remainDays)),
                "\\d+", R.dimen.app_large_text, -1));
    }

    /**
     * 配置分享流量的URL并打开分享页面
     */
    private void shareFlow(){
        // The query is plain concatenation of the share fields after getMobile2's value, in the
        // order date, day, total, warning, current, percent and months.
        String shareFlowUrl = "http://203.0.113.10:8082/qhmccClientWap/flow/shareFlow.html?mobile="+MainApplication.getInstance().getMobile2()+"&datestr="+dateString+"&daystr="+dayString+"&gprs_total="+
                totalGprsString+"&gprs_old="+oldGprsString+"&gprs_now="+nowGprsString+"&gprs_bfb="+percentString+"&gprs_month="+monthString;
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(getResources().getString(R.string.weixin_share_flow_title));
        // The share text takes usedFlowString, which either usage path may have set.
        shareBean.setContent(getResources().getString(R.string.weixin_share_flow_content,usedFlowString));
        shareBean.setUrl(shareFlowUrl);
        Bundle bundle = new Bundle();
        // ShareActivity receives the bean under the share_bean key.
        bundle.putParcelable("share_bean", shareBean);
        openActivityWithExtras(this, ShareActivity.class, bundle);
    }

    /**
     * 登录后，如果网络可用则加载数据
     */
    @Override
    protected void onUserLoggedIn(LoginUserBean loggedInUser) {
        super.onUserLoggedIn(loggedInUser);
        // Loads only with a non-null user and an available network.
        if (loggedInUser != null && NetworkUtils.isNetworkAvailable()) {
            loadData();
        }
    }
    private Handler mealHandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // refreshing is set by a tap on the meal refresh icon or by a pull. Its animation and the
            // pull-to-refresh state end on any meal response, including an empty one.
            if (refreshing) {
                stopRefreshAnimation(mealRefreshImage);
                refreshHelper.refreshCompleted();
                refreshing = false;
            }

            // The dialog is dismissed on every meal response, refresh or not.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (msg != null) {
                handleUsageResponse(msg.obj);
            }
        }
    };

    /**
     * 点击事件实现方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgMealRefresh:
                // Only the meal icon sets refreshing, which mealHandler needs before it stops that
                // icon's animation.
                refreshing = true;
                playRefreshAnimation(mealRefreshImage);
                requestMealData();
                break;
            case R.id.imgGprsRefresh:
                playRefreshAnimation(gprsRefreshImage);
                requestGprsData();
                break;
            case R.id.shareButton__flow:
                shareFlow();
                break;
        }
    }

    /**
     * 下拉刷新回调事件
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull sets refreshing so the next meal response ends the pull state; the monthly data
        // response does not end it.
        refreshing = true;
        requestMealData();
        requestGprsData();
    }

    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setNeedLoginCheck(true);

        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        // initViews must precede loadData, since initDate and the handlers write into the views it
        // looks up.
        initViews();

        //已登录且网络可用时加载数据
        if (MainApplication.getInstance().isLoggedIn() && NetworkUtils.isNetworkAvailable()) {
            loadData();
        }
    }

}
