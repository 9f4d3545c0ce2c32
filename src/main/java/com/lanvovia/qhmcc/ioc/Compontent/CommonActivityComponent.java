/*
 * Activity-scoped component that fills the @Inject members of the listed activities and of
 * ResidentNotificationHelper. It depends on AppComponent, so beyond its own bindings it can reach
 * only what AppComponent exposes, the GsdxNetApi. Each inject method fills the instance passed in
 * and returns that same instance.
 */
package com.lanvovia.qhmcc.ioc.Compontent;

import com.lanvovia.qhmcc.ioc.PerActivity;
import com.lanvovia.qhmcc.ui.activity.ChangePassWordActivity;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.MessageCenterActivity;
import com.lanvovia.qhmcc.ui.activity.PayResultActivity;
import com.lanvovia.qhmcc.ui.activity.ResetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.ScanResultActivity;
import com.lanvovia.qhmcc.ui.activity.SetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.StartPageActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.ContactsDetailsActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.EditCommunicateActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupDetailsActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.GroupListActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.SelectUserGroupActivity;
import com.lanvovia.qhmcc.ui.notification.ResidentNotificationHelper;

import dagger.Component;

/**
 * 通用activityComponent
 */

@PerActivity
@Component(
        dependencies = AppComponent.class
)
public interface CommonActivityComponent {

    /**
     * Every method here is a members-injection method. Adding a class needs a new overload typed
     * to that exact class, because an overload for a supertype would not inject the subclass's own
     * fields.
     */
    StartPageActivity inject(StartPageActivity activity);

    // 登录
    LoginActivity inject(LoginActivity activity);

    // 设置密码
    SetPassWordActivity inject(SetPassWordActivity activity);

    // 重置密码
    ResetPassWordActivity inject(ResetPassWordActivity activity);

    // 主页面
    MainActivity inject(MainActivity activity);

    // 修改密码
    ChangePassWordActivity inject(ChangePassWordActivity activity);

    WebActivity inject(WebActivity activity);

    ScanResultActivity inject(ScanResultActivity activity);

    PayResultActivity inject(PayResultActivity activity);

    // 个人通讯
    CommunicateActivity inject(CommunicateActivity activity);

    ContactsDetailsActivity inject(ContactsDetailsActivity activity);

    // 新建/编辑 单个通讯信息
    EditCommunicateActivity inject(EditCommunicateActivity activity);

    // 群组列表
    GroupListActivity inject(GroupListActivity activity);

    // 群组详情
    GroupDetailsActivity inject(GroupDetailsActivity activity);

    // 选择好友、群组
    SelectUserGroupActivity inject(SelectUserGroupActivity activity);

    MessageCenterActivity inject(MessageCenterActivity activity);

    /**
     * A helper that is not an activity is injected here too and gets the same activity-scoped
     * bindings.
     */
    ResidentNotificationHelper inject(ResidentNotificationHelper helper);

}
