/*
 * Receives new push messages, stores them and posts a notification whose tap comes back as the
 * NOTI_ACTION broadcast that PushClickReceiver handles. onReceive keeps only messages for this
 * app's channel that carry a content id. It records the message category's order and saves the
 * message once per content id for the current mobile. A notification and a
 * com.qhmcc.message_refresh broadcast follow only when the save returns a positive version and a
 * user is logged in. The message must also be untargeted or addressed to the current mobile.
 */
package com.lanvovia.qhmcc.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.service.pushservice.PushMessageModel;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;
import com.lanvovia.qhmcc.utils.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = PushReceiver.class.getSimpleName();

	private void showNotification(Context context, PushMessageModel messageModel) {

		if (messageModel == null) {
			return;
		}
		String content = messageModel.getContent();
		String contenttitle = messageModel.getContenttitle();
		String contentId = new String(messageModel.getContentId());
		String appPackage = messageModel.getPackageName();
		String jumpClientClass = messageModel.getJumpClientClass();
		String contentlink = messageModel.getContentlink();
		Logger.d(TAG, "showNotification pushMessageModel = " + messageModel.toString());

		if (content != null) {
			Logger.d(TAG, "contentId = " + contentId);
			// The content id's hash serves as both the notification id and the PendingIntent
			// request code. A repeat of the same id replaces the earlier notification and its
			// intent, while different ids get separate PendingIntents.
			int notifyId = contentId.hashCode();
			Logger.d(TAG, "appPackage = " + appPackage);
			Logger.d(TAG, "jumpClientClass = " + jumpClientClass);
			Logger.d(TAG, "contentlink = " + contentlink);
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent();
			intent.putExtra("messages", messageModel);
			// The tap broadcast is limited to the package named in the message. It carries the
			// whole model under "messages" for PushClickReceiver.
			intent.setPackage(appPackage);
			intent.setAction("com.service.qhmcc_pushservice.new.NOTI_ACTION");
			PendingIntent pi = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// getTime is parsed as epoch milliseconds and shown as hours and minutes, so a time of
			// 14:05 local shows "14:05". A non-numeric time throws NumberFormatException.
			long time = Long.valueOf(messageModel.getTime());
			String timeRet = new SimpleDateFormat("HH:mm").format(new Date(time));

			Notification notification = new Notification();
			notification.icon = R.drawable.pushnotification_icon_mini;

			RemoteViews views = new RemoteViews(appPackage, R.layout.cmcc_push_show_notification_layout);
			views.setTextViewText(R.id.notification_message, content);
			views.setTextViewText(R.id.notification_time, timeRet);
			views.setTextViewText(R.id.notification_title, contenttitle);

			notification.contentView = views;
			notification.contentIntent = pi;

			// AUTO_CANCEL removes the notification once it is tapped.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			Logger.d(TAG, "notifyId = " + notifyId);
			manager.notify(notifyId, notification);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action != null && action.equals("com.service.qhpush.messages")) {

			PushMessageModel messageModel = (PushMessageModel) intent.getSerializableExtra("messages");
			if (messageModel != null && messageModel.getChannel().equals(DeviceInfo.getChannel())) {

				String url = messageModel.getUrl();
				// When the url is null or empty, the content link is saved in its place.
				if (url == null || url.equals("")) {
					url = messageModel.getContentlink();
				}

				String contentId = messageModel.getContentId();
				String message = messageModel.getContent();
				String time = messageModel.getTime();
				// PushClickReceiver later uses this "msg_" plus time key to mark the message read.
				String key = "msg_" + time;
				String title = messageModel.getContenttitle();
				String telnumber = messageModel.getTelnumber() != null ? messageModel.getTelnumber() : "";
				String msgCategory = messageModel.getMsgCategory();
				if (contentId != null) {
					// 保存这个消息的type
					MsgTypeRecord record = DataVersionStore.getMsgType(msgCategory);
					// Only a category that DataVersionStore already returns gets its order set to
					// now and is written back.
					if (null != record) {
						record.setOrder(System.currentTimeMillis());
						record.setTypeId(msgCategory);
						DaoManager.getInstance().getDaoSession().insertOrReplace(record);
					}

					// 如果原来从未保存过此msg再进行通知，避免重复通知
					if (!DataVersionStore.containsMessage(MainApplication.getInstance().getMobile2(), contentId)) {
						// A non-positive version means nothing was saved, so no notification is
						// shown.
						long version = DataVersionStore.saveMessage(contentId, title, message, url, "pushN", false, key, telnumber, msgCategory);
						if (version > 0) {
							if (MainApplication.getInstance().isLoggedIn()) {

								String currentMobile = MainApplication.getInstance().getMobile2();
								// An empty telnumber reaches every logged-in user; otherwise it
								// must equal the current mobile.
								if (TextUtils.isEmpty(telnumber) || currentMobile.equals(telnumber)) {
									showNotification(context, messageModel);
									Intent msgIntent = new Intent("com.qhmcc.message_refresh");
									context.sendBroadcast(msgIntent);
								}
							}
						}
					}
				}
			}
		}
	}
}
