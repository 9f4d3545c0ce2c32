/*
 * Shows one notice message in full. onCreate requests the login check, inflates the layout, binds
 * the views in initViews and only then fills them in initData from the launching intent's extras.
 * Title, time and content all arrive as strings. The time string is read as epoch milliseconds and
 * shown as a date only, in 年/月/日 form.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgNoticeDetailActivity extends BaseActivity {

    private TitleWidget titleWidget;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;

    private String msgTitle;
    private String msgTime;
    private String msgContent;

    /**
     * Builds a new formatter on each call and uses the device's default time zone. Any time of day
     * is dropped, so two instants on the same local day give the same text.
     */
    public static String formatDate(long msec){
        Date date = new Date(msec);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String strDate = simpleDateFormat.format(date);
        return strDate;
    }

    private void initViews(){
        titleWidget = (TitleWidget) findViewById(R.id.msg_notice_title);
        titleWidget.setTitleButtonEvents(new MsgNoticeTitleListener(this));
        titleView = (TextView) findViewById(R.id.msg_notice_detail_title_view);
        timeView = (TextView) findViewById(R.id.msg_notice_detail_time_view);
        contentView = (TextView) findViewById(R.id.msg_notice_detail_content_view);
    }

    /**
     * Depends on initViews having run, because it writes into the bound TextViews. The extras must
     * hold msg_time as a decimal millisecond string, or Long.parseLong throws a
     * NumberFormatException.
     */
    private void initData(){
        Bundle bundle = getIntent().getExtras();
        msgTitle = bundle.getString("msg_title");
        msgTime = bundle.getString("msg_time");
        msgContent = bundle.getString("msg_content");
        titleView.setText(msgTitle);
        timeView.setText(formatDate(Long.parseLong(msgTime)));
        // 正文首行缩进两个全角空格
        contentView.setText("\u3000\u3000" + msgContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_notice_detail);
        initViews();
        // Must follow initViews; reversing these two calls would leave the TextView fields null
        // when initData writes to them.
        initData();
    }
}
