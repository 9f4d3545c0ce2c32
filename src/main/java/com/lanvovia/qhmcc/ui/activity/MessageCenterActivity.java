/*
 * Switches one list between two adapters that share one click event. The report tab reloads push
 * messages from preferences into SystemMsgAdapter. The activity tab asks the presenter for server
 * messages, which come back through showActivityMessages. Read state lives in preferences: opening
 * an unread push message rewrites the stored list and lowers unread_count, while an unread
 * activity message is marked through the presenter, whose answer updates the adapter item and
 * activity_unread_count.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.jpush.JPushInfo;
import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.bean.response.ReadActivityMsgResponse;
import com.lanvovia.qhmcc.databinding.ActivityMessageCenterBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.IMsgCenterContract;
import com.lanvovia.qhmcc.mvp.presenter.MsgCenterPresenter;
import com.lanvovia.qhmcc.mvp.view.MsgCenterAdapterEvent;
import com.lanvovia.qhmcc.ui.adapter.message.ActivityMsgAdapter;
import com.lanvovia.qhmcc.ui.adapter.message.SystemMsgAdapter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.util.List;

/**
 * The message center: the push messages kept on the phone ("report" tab) and the account's
 * activity messages from the server ("activity" tab). Opening a message marks it read and follows
 * its jump.
 */
@Route(path = "/activity/msgcenter")
public class MessageCenterActivity extends BaseActivity<MsgCenterPresenter, ActivityMessageCenterBinding>
        implements IMsgCenterContract.IMsgCenterView, MsgCenterAdapterEvent.msgItemClickListener {
    private SystemMsgAdapter systemAdapter;
    private ActivityMsgAdapter activityAdapter;
    /**
     * Kept so onJPushItemClicked can write the whole list back under push_msg_key after an item's
     * read flag changes.
     */
    private List<JPushInfo> pushMessages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initViews() {
        // Builds the component from the application's component and injects this activity's
        // members.
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        binding.titleText.setText(R.string.msg_center_title);
        // One event object serves both adapters and routes their item clicks to this activity's
        // two click callbacks.
        MsgCenterAdapterEvent event = new MsgCenterAdapterEvent();
        event.setItemClickListener(this);
        systemAdapter = new SystemMsgAdapter(this, event);
        activityAdapter = new ActivityMsgAdapter(this, event);
        // The stored count defaults to 0, so with nothing stored the red dot stays hidden.
        int activityUnread = (int) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "activity_unread_count", 0);
        binding.redText.setVisibility(activityUnread > 0 ? View.VISIBLE : View.GONE);
        // The report tab is the one shown on entry.
        showPushMessages();
    }

    @Override
    protected void initListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.repLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab again rereads the stored list as well.
                showPushMessages();
            }
        });
        binding.actLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivityTab();
            }
        });
    }

    private void showPushMessages() {
        binding.reportIndicator.setVisibility(View.VISIBLE);
        binding.activityIndicator.setVisibility(View.INVISIBLE);
        // Reread each time, so read flags saved by onJPushItemClicked show up.
        pushMessages = PreferencesUtils.getList(DaggerApplication.getInstance().getAppContext(), "push_msg_key", JPushInfo.class);
        binding.messageList.setAdapter(systemAdapter);
        systemAdapter.setMessages(pushMessages);
    }

    private void showActivityTab() {
        binding.reportIndicator.setVisibility(View.INVISIBLE);
        binding.activityIndicator.setVisibility(View.VISIBLE);
        binding.messageList.setAdapter(activityAdapter);
        // The list stays as the adapter has it until the presenter calls showActivityMessages.
        presenter.loadMsgList();
    }

    @Override
    public void showActivityMessages(ActivityMsgResponse activityMsgResponse) {
        // A null response passes null on to the adapter.
        activityAdapter.setMessages(activityMsgResponse == null ? null : activityMsgResponse.getMsgList());
    }

    @Override
    public void showReadActivityMessage(ReadActivityMsgResponse readActivityMsgResponse) {
        activityAdapter.markRead(readActivityMsgResponse.getMsgId());
        // The unread count from the server replaces the stored one rather than being lowered
        // locally.
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "activity_unread_count",
                readActivityMsgResponse.getUnreadCount());
        binding.redText.setVisibility(readActivityMsgResponse.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** A push message opened: kept as read, and the unread count lowered. */
    @Override
    public void onJPushItemClicked(JPushInfo bean) {
        // Returning early on a read item keeps the unread count from being lowered twice for one
        // message.
        if (bean.isRead()) {
            return;
        }
        bean.setRead(true);
        int unread = (int) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "unread_count", 0);
        // Clamped at zero: a stored 0 stays 0 instead of becoming -1.
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "unread_count", Math.max(0, unread - 1));
        // The whole list is saved again, so the read flag survives the next showPushMessages.
        PreferencesUtils.putList(DaggerApplication.getInstance().getAppContext(), "push_msg_key", pushMessages);
        systemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMsgItemClicked(ActivityMsgResponse.MsgBean bean) {
        // Only isRead 1 counts as read, and any other value asks the server. Nothing changes
        // locally until showReadActivityMessage runs.
        if (bean.getIsRead() != 1) {
            presenter.markMsgRead(bean.getMsgId());
        }
    }
}
