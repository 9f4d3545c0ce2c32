/*
 * Message center listing message types. onCreate clears the list, registers a refresh broadcast
 * receiver, creates a main-looper handler and requests the types from the server; the request's
 * callback reports to that handler. Each onResume starts a LoadMsgCenterTask, and refreshList
 * re-lays out and redraws the list. Tapping a type opens MsgCenterDetailActivity with the type
 * name and id. The receiver is unregistered in onDestroy.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.message.adapter.MsgCenterAdapter;
import com.lanvovia.qhmcc.ui.activity.message.callback.MessageTypeCallback;
import com.lanvovia.qhmcc.ui.activity.message.model.MsgTypeInfo;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends MsgBaseActivity implements
		AdapterView.OnItemClickListener {

	MsgCenterHandler handler;
	List messages = new ArrayList();
	LoginUserBean userInfo = null;

	private synchronized void handleResult(Object object) {
		if (object instanceof List) {
			List list = (List) object;
			handler.post(new MsgCenterListUpdateRunnable(this, list));
		}
	}

	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter("com.qhmcc.message_refresh");
		registerReceiver(refreshReceiver, filter);
	}

	private void unregisterRefreshReceiver() {
		unregisterReceiver(refreshReceiver);
	}

	final void reloadData() {
		new LoadMsgCenterTask(this).execute();
	}

	private void setupTitle() {
		TitleWidget titleWidget = (TitleWidget) findViewById(R.id.activity_msg_list_title);
		titleWidget.setBackListener(new MsgCenterBackListener(this));
		titleWidget.setMenuIconVisable(View.VISIBLE);
		titleWidget.setMenuBtnDrawable(R.drawable.btn_msg_setting_old);
		titleWidget.setTitleButtonEvents(new MsgCenterTitleListener(this));
		// setupTitle runs on every onStart, so the title and item listeners are set again each
		// time the screen becomes visible.
		listView.setOnItemClickListener(this);
	}

	private void requestMessageTypes() {
		// The handler receives this empty message before the request goes out; the callback
		// created below reports to the same handler.
		handler.sendEmptyMessage(268431086);
		String param = "jsonParam=[{"
				+ "\"dynamicURI\":\"/home\","
				+ "\"dynamicParameter\":{"
				+ "\"method\":\"queryMessagesType\""
				+ "},"
				+ "\"dynamicDataNodeName\":\"messageType_Node\""
				+ "}]";
		RequestSender.send(this, param, new MessageTypeCallback(handler));
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean userBean) {
		super.onUserLoggedIn(userBean);
		// A null bean keeps the previously stored user.
		if (null != userBean) {
			userInfo = userBean;
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new MsgCenterAdapter(this, android.R.layout.simple_list_item_1,
				messages);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setupTitle();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The login check flag is set before super.onCreate, so it is already in place while the
		// base onCreate runs.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);

		messages.clear();
		registerRefreshReceiver();

		handler = new MsgCenterHandler(this, Looper.getMainLooper());
		requestMessageTypes();

		if (MainApplication.getInstance().isLoggedIn()) {
			userInfo = MainApplication.getInstance().getLoginUser();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterRefreshReceiver();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MsgTypeInfo msgTypeInfo = (MsgTypeInfo) messages.get(position);
		// Types whose getMsg() is null are not opened. The msg_title and msg_type_id extras are
		// the ones MsgCenterDetailActivity reads in readIntentExtras.
		if (msgTypeInfo != null && msgTypeInfo.getMsg() != null) {
			String typeName = msgTypeInfo.getName();
			String typeId = msgTypeInfo.getTypeId();
			Intent intent = new Intent();
			intent.setClass(this, MsgCenterDetailActivity.class);
			intent.putExtra("msg_title", typeName);
			intent.putExtra("msg_type_id", typeId);
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadData();
	}

	final void refreshList() {
		listView.requestLayout();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Built by the field initializer when the activity object is constructed, so it already exists
	 * when onCreate registers it.
	 */
	private final BroadcastReceiver refreshReceiver = new MsgCenterRefreshReceiver(this);
}
