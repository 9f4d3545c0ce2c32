/*
 * Handles taps in the message center's push list and promotion list. Each handler returns on a
 * null bean, tells the optional msgItemClickListener about the tapped item, then calls
 * JumpHelperUtils.jumpTo. The push handler first filters out jump type "-1" and empty URLs, while
 * the promotion handler jumps without checks, with fixed type "1" and login flag "1".
 */
package com.lanvovia.qhmcc.mvp.view;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.qhmcc.bean.jpush.JPushInfo;
import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.Utils;

/**
 * 描述： 该类是消息中心的事件处理类
 */

public class MsgCenterAdapterEvent {

    /**-------------------------------------- 推送消息列表功能的实现 ----------------------------------*/

    /**
     * 消息中心的推送消息的item点击
     */
    public void onJPushItemClick(View view, JPushInfo bean){
        if(bean == null)
            return;

        // A null jump type skips the toast check and still jumps if the URL is set.
        if(bean.getJumpType() != null && bean.getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(bean.getJumpUrl())){
            if(itemClickListener != null){
                itemClickListener.onJPushItemClicked(bean);
            }

            JumpHelperUtils.jumpTo(view.getContext(),bean.getJumpType(),bean.getJumpUrl(),bean.getIsLogin(),null);
        }

    }

    /**-------------------------------------- 优惠活动消息列表功能的实现 ----------------------------------*/

    /**
     * 优惠活动列表的每一个item的点击事件
     */
    public void onMsgItemClick(View view, ActivityMsgResponse.MsgBean bean){
        if(bean == null)
            return ;

        if(itemClickListener != null) {
            itemClickListener.onMsgItemClicked(bean);
        }

        JumpHelperUtils.jumpTo(view.getContext(),"1",bean.getUrl(),"1",null);
    }


    /**
     * Optional: both handlers null-check it and still jump when it is unset.
     */
    msgItemClickListener itemClickListener;

    public void setItemClickListener(msgItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 消息模块item被点击的回调
     */
    public interface msgItemClickListener{

        void onJPushItemClicked(JPushInfo bean);

        void onMsgItemClicked(ActivityMsgResponse.MsgBean bean);
    }
}
