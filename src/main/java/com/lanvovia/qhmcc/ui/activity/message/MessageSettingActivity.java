/*
 * Message settings screen. onCreate binds a MsgSettingAdapter over the messages list, creates a
 * main-looper handler and sends the message-type query. It then wires the title, push switch and
 * voice option, and starts a PushClient. The request callback reports to that handler, and
 * refreshList re-lays out the list and notifies the adapter. Each onResume starts a
 * LoadSettingTask, and onDestroy hands the current user and push setting to the client before
 * stopping it.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ListView;

import com.service.pushservice.PushClient;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.message.adapter.MsgSettingAdapter;
import com.lanvovia.qhmcc.ui.activity.message.callback.MessageTypeCallback;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingActivity extends BaseActivity {

	ListView listView = null;
	MsgSettingAdapter adapter = null;
	MessageSettingHandler handler;
	List messages = new ArrayList();
	ImageView switchView;
	
	private PushClient pushService;
	
	private synchronized void handleResult(Object object) {
		if(object instanceof List) {
			List list = (List)object;
			handler.post(new SettingListUpdateRunnable(this, list));
		}
	}
	
	private void startPushService(){
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		// the screen size is passed on to the push client
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int mScreenWidth = mDisplayMetrics.widthPixels;
		int mScreenHeight = mDisplayMetrics.heightPixels;
		String mobile = MainApplication.getInstance().getMobile2();
		// A null or empty mobile number is passed as an empty string. The other arguments come
		// from the application, DeviceInfo and the stored push setting.
		pushService = new PushClient(this, mScreenWidth, mScreenHeight,
				TextUtils.isEmpty(mobile) ? "" : mobile,
						MainApplication.getInstance().getUserAreaNum2(),
						DeviceInfo.getDeviceId(), DeviceInfo.getSubscriberId(), DeviceInfo.getDeviceModel(),
						DeviceInfo.getOsVersion(), "cn",
						MessageConfig.getInstance(this).getPushSetting());
		// The client's enabled state is set from the stored flag before start, the same flag that
		// sets the switch state in onCreate.
		pushService.setPushEnabled(MessageConfig.getInstance(this)
				.isPushEnabled());
		pushService.start();
	}

	final void reloadMessageTypes() {
		new LoadSettingTask(this).execute();
	}
	
	private void requestMessageTypes() {
		// The body is a one-element JSON array asking the /home endpoint for method
		// queryMessagesType, with the result under messageType_Node.
		String param = "jsonParam=[{"
				+ "\"dynamicURI\":\"/home\","
				+ "\"dynamicParameter\":{"
				+ "\"method\":\"queryMessagesType\""
				+ "},"
				+ "\"dynamicDataNodeName\":\"messageType_Node\"" +
				"}]";
		RequestSender.send(this, param, new MessageTypeCallback(handler));
	}
	
	final void refreshList() {
		listView.requestLayout();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting_old);
		
		listView = (ListView) findViewById(R.id.list);
		adapter = new MsgSettingAdapter(this, android.R.layout.simple_list_item_1, messages);
		listView.setAdapter(adapter);
        // The handler must exist before requestMessageTypes runs, because the MessageTypeCallback
        // created there holds this handler reference.
        handler = new MessageSettingHandler(this, Looper.getMainLooper());
        
        requestMessageTypes();
		
		((TitleWidget)findViewById(R.id.title)).setTitleButtonEvents(new SettingTitleListener(this));

		switchView = (ImageView)findViewById(R.id.switch_view);
		switchView.setSelected(MessageConfig.getInstance(this).isPushEnabled());
		switchView.setOnClickListener(new PushSwitchClickListener(this));
		findViewById(R.id.accept_vioce).setOnClickListener(new AcceptVoiceClickListener(this));
		
		startPushService();
		
	}
	
	@Override
	protected void onDestroy() {
		// updateUser is called before stop, while the client is still running.
		pushService.updateUser(MainApplication
				.getInstance().getMobile2(),
						MainApplication.getInstance().getUserAreaNum2(),
						"cn", MessageConfig.getInstance(this).getPushSetting());
		pushService.stop();
		super.onDestroy();
	}


	@Override
	public void onResume() {
		super.onResume();
		reloadMessageTypes();
	}
}
