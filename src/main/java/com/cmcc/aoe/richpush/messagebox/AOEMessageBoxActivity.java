/*
 * Lists the app's stored rich push messages and opens the detail screen for a message.
 * loadMessages fills the list shared with the adapter, switching between the list and an empty
 * view; the store is read only when external storage is mounted with at least 1 MB free. When the
 * launching intent carries a non-empty "MsgId", onCreate builds a RichPushData from it and
 * "PushPropertyData" and opens AOEMessagDetailActivity at once.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cmcc.aoe.core.AppInfoUtil;
import com.cmcc.aoe.core.data.db.MessageStore;
import com.cmcc.aoe.util.ResourceUtil;
import com.cmcc.aoe.richpush.RichPushData;

import java.util.ArrayList;

/**
 * 消息盒子展示界面
 * 
 */
public class AOEMessageBoxActivity extends Activity {
	/** 消息盒子列表框 */
	private ListView listView;
	/** 提示本地消息为空时显示的空控件 */
	private RelativeLayout emptyView;
	/** 将本地消息显示在消息盒子中的adapter */
	private MessageAdapter adapter;
	/** 消息存储 的类 */
	private MessageStore messageStore;
	/** 用户存放消息的队列 */
	ArrayList messages;
	/** 页面返回的按钮 */
	private Button backButton;
	/** 页面消息点击的监听 */
	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(
			this);

	/**
	 * 加载富媒体消息到listview中。
	 */
	private void loadMessages(String appId) {
		// Without usable external storage the store is never queried and the empty view is shown.
		if (isSdCardAvailable()) {
			ArrayList messagesFromStore = messageStore.queryMessages(appId);
			if (messagesFromStore != null && messagesFromStore.size() > 0) {
				// Appends to the list the adapter already holds and never clears it, so a second
				// call would add the same rows again.
				messages.addAll(messagesFromStore);
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		// Runs on every branch so the adapter always redraws from the shared list.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 判断是否可用SD卡，要求有1MB的空余空间
	 */
	private boolean isSdCardAvailable() {
		// Only the mounted state counts; a read-only mount fails the test.
		boolean available = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (available) {
			String path = Environment.getExternalStorageDirectory().getPath();
			StatFs stat = new StatFs(path);
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Integer division rounds down, so any amount under 1 MB gives 0: 200 blocks of 4096
			// bytes is 819200 bytes, 819200 / 1048576 = 0, and the card is treated as unavailable.
			if ((availableBlocks * blockSize / (1024 * 1024)) < 1) {
				// 剩余空间不足1MB
				available = false;
			}
		}
		return available;
	}

	/**
	 * 动态打开新 Activity
	 * 
	 * @param activity
	 *            要打开的Activity
	 * @param params
	 *            请求参数
	 */
	protected void openActivity(Class activity, Bundle params) {
		// Explicit intent for the given class; a null params bundle starts it without extras.
		Intent intent = new Intent(this, activity);
		if (params != null) {
			intent.putExtras(params);
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "aoemessagebox"));

		final String appId = AppInfoUtil.getAppId(this);

		messageStore = new MessageStore(this);
		listView = (ListView) findViewById(ResourceUtil.getViewId(this, "lstAOEMsgBox"));
		emptyView = (RelativeLayout) findViewById(ResourceUtil.getViewId(this,
				"rlAOEMsgboxEmpty"));

		// The list must exist before the adapter is built around it, and loadMessages fills that
		// same list afterwards.
		messages = new ArrayList();
		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
		loadMessages(appId);
		listView.setOnItemClickListener(itemClickListener);
		backButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"btnAOEMsgBoxLeft"));
		backButton.setOnClickListener(new ActivityBackClickListener(this));

		// 接收Intent传递过来的数据，比如推送的msgId
		Intent intent = getIntent();
		if (intent != null) {
			String msgId = intent.getStringExtra("MsgId");
			String pushPropertyData = intent.getStringExtra("PushPropertyData");
			// A missing or empty msgId skips opening the detail screen; the url may still be null,
			// in which case the detail screen shows the local HTML file if present and otherwise
			// finishes.
			if (msgId != null && msgId.length() > 0) {
				RichPushData dataBean = new RichPushData();
				dataBean.msgId = msgId;
				dataBean.url = pushPropertyData;

				Bundle bundle = new Bundle();
				bundle.putSerializable("RichPushData", dataBean);
				openActivity(AOEMessagDetailActivity.class, bundle);
			}
		}
	}

	/**
	 * The list is not reloaded here, so messages stored while this screen was in the background do
	 * not appear.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
