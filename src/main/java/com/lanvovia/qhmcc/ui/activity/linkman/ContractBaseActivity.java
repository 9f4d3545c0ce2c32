package com.lanvovia.qhmcc.ui.activity.linkman;

import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;

/**
 * 电话本界面的基类：旧版的界面基类，其 loadingLayout 显示读取联系人的状态
 */
public class ContractBaseActivity extends BaseActivity {
}
