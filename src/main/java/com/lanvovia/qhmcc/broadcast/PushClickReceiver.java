/*
 * Handles taps on push notifications. onReceive accepts the notification action, reads the
 * PushMessageModel from the "messages" extra and passes it to jumpToTarget, which opens a web
 * page, a qhmcc: link or an activity. For channel "3" messages with a content id, it then marks
 * the stored message read. If the store reports a positive version, it broadcasts
 * com.qhmcc.message_refresh so message lists reload.
 */
package com.lanvovia.qhmcc.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.service.pushservice.PushMessageModel;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterDetailActivity;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;

public class PushClickReceiver extends BroadcastReceiver {

	private static final String TAG = PushClickReceiver.class.getSimpleName();

	public void jumpToTarget(Context context, PushMessageModel model) {
		
		if(model!=null){
		
			String url = model.getJumpClientClass();
			
			if(!TextUtils.isEmpty(url) && (url.contains("http://") || url.contains("https://"))){
				// 跳转到网页
				
				WebViewLauncher.open(context, url);
				
			}else if(url != null && url.startsWith("qhmcc:")){
				
				Intent intent = new Intent("android.intent.action.qhmcc.VIEW", Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(intent);
				
			}else{
				//跳转到APP活动
				String clientName = null;
				Class className = null;
				String destClientClass = url;
				try {
					// A name that does not load, or that loads a class which is not an Activity,
					// falls back to the message center screens below.
					if (destClientClass != null) className = Class.forName(destClientClass);
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				}
				if (className != null && !Activity.class.isAssignableFrom(className)) {
					className = null;
				}
				if (className == null || TextUtils.isEmpty(destClientClass)) {
					// Channel "3" opens the detail screen; any other channel opens the message
					// list.
					if (model.getChannel().equals("3")) {
						// 处理跳转到MsgCenterDetailActivity
						clientName = MsgCenterDetailActivity.class.getName();
					} else {
						clientName = MsgCenterActivity.class.getName();
					}
				} else {
					clientName = destClientClass;
				}
				String packageName = context.getPackageName();
				ComponentName component = new ComponentName(packageName, clientName);
				Intent intent = new Intent();
				// The chosen class name is also set as the intent's data URI unless it starts with
				// http.
				if (clientName != null && !clientName.startsWith("http")) {
					intent.setData(Uri.parse(clientName));
				}
				// NEW_TASK is needed because the activity is started from a receiver's context
				// rather than from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("messages", model);
				intent.putExtra("msg_type_id", "3");
				intent.putExtra("msg_title", context.getString(R.string.message_promotion_title));
				intent.setComponent(component);
				Context ctx = context.getApplicationContext();
				ctx.startActivity(intent);
				
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action != null
				&& action.equals("com.service.qhmcc_pushservice.new.NOTI_ACTION")) {
			Logger.d(TAG, "pushClickReceiver-----");
			PushMessageModel messageModel = (PushMessageModel) intent
					.getSerializableExtra("messages");
			Logger.d(TAG, "messageModel---" + messageModel);
			jumpToTarget(context, messageModel);
			if (messageModel != null) {

				Logger.d(TAG,
						"messageModel.getChannel()---"
								+ messageModel.getChannel());
				if (messageModel.getChannel().equals("3") && messageModel.getContentId() != null) {

					// The read state is keyed by "msg_" plus the message time, which is the same
					// key PushReceiver stores the message under.
					long version = DataVersionStore.updateReadState("msg_"+messageModel.getTime(), true);

					if (version > 0) {
						Intent msgIntent = new Intent("com.qhmcc.message_refresh");
						context.sendBroadcast(msgIntent);
					}
				}
			}
		}
	}
}
