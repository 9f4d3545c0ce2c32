/*
 * JPush broadcast receiver that hands tag, tag-check and alias operation results to the
 * TagAliasOperatorHelper singleton, then calls the superclass handler for each.
 */
package com.lanvovia.qhmcc.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //tag 相关操作 结果在此监听
        TagAliasOperatorHelper.getInstance().handleTagOperator(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().handleCheckTagOperator(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        //alias 相关操作 结果在此监听
        TagAliasOperatorHelper.getInstance().handleAliasOperator(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

}
