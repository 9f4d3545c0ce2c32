/*
 * Handles taps on rows of the communicate contact list, where an empty mobile number marks a group
 * row and a non-empty one marks a single contact. Group rows need a logged-in user; otherwise the
 * login route opens, unless NoFastClickUtils reports a fast repeat click. Group rows then route to
 * the group details page. Contacts either open the details page or, in the host's communicateType
 * mode, are passed back to the host. The view's context is cast to CommunicateActivity, so the
 * rows must sit inside that activity.
 */
package com.lanvovia.qhmcc.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

/**
 * 描述： 该类是通讯页面的联系人列表的事件处理类
 */

public class CommunicateEventAdapter {

    public void onContactItemClick(View view, GroupDetailsResponse.ListBean bean){
        if(bean == null)
            return;
        if(TextUtils.isEmpty(bean.getBookMobile())) {//跳转到组列表

            //判断是否登录
            boolean isLogin = PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext());
            if(!isLogin){
                // The not-logged-in path returns whether or not the login page opened, so a fast
                // repeat tap does nothing at all.
                if (!NoFastClickUtils.isFastClick()) {
                    ARouter.getInstance()
                            .build("/activity/login")
                            .withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim)
                            .navigation();
                }
                return;
            }

            // Config.COMMUNICATE.groupLabels and groupCodes are read as parallel arrays: a name
            // equal to groupLabels[1], for example, sends groupCodes[1] as "group_id". A name
            // matching none of the three labels opens nothing.
            if(bean.getBookName().equals(Config.COMMUNICATE.groupLabels[0])){//家庭网好友
                Bundle bundle = new Bundle();
                bundle.putString("group_id",Config.COMMUNICATE.groupCodes[0]);
                bundle.putString("title","家庭网好友");
                ARouter.getInstance()
                        .build("/activity/groupdetails")
                        .with(bundle)
                        .navigation();

            }else if(bean.getBookName().equals(Config.COMMUNICATE.groupLabels[1])){//充过话费的好友
                Bundle bundle = new Bundle();
                bundle.putString("group_id",Config.COMMUNICATE.groupCodes[1]);
                bundle.putString("title","充过话费的好友");
                ARouter.getInstance()
                        .build("/activity/groupdetails")
                        .with(bundle)
                        .navigation();
            }else if(bean.getBookName().equals(Config.COMMUNICATE.groupLabels[2])){//送过流量的好友
                Bundle bundle = new Bundle();
                bundle.putString("group_id",Config.COMMUNICATE.groupCodes[2]);
                bundle.putString("title","送过流量的好友");
                ARouter.getInstance()
                        .build("/activity/groupdetails")
                        .with(bundle)
                        .navigation();
            }

            // In communicateType mode the activity is finished once the group route has been
            // requested, so it is removed from the back stack behind the group page; this check
            // also runs when no label matched.
            if (((CommunicateActivity) view.getContext()).communicateType){
                ((CommunicateActivity) view.getContext()).finish();
            }

        }else {//联系人
            // In communicateType mode, tapping a contact selects it by its number instead of
            // opening the details page.
            if (((CommunicateActivity) view.getContext()).communicateType){
                ((CommunicateActivity) view.getContext()).selectContact(bean.getBookMobile());
            }else {//跳转到联系人详情页
                Bundle bundle = new Bundle();
                bundle.putString("name",bean.getBookName());
                bundle.putString("phone",bean.getBookMobile());
                ARouter.getInstance()
                        .build("/activity/ContactsDetails")
                        .with(bundle)
                        .navigation();
            }
        }
    }

}
