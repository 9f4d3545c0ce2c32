/*
 * Shows a share sheet for a ShareBean passed in the intent, with options for SMS, the Wechat and
 * WechatMoments platforms and QQ. loadShareBean runs even before super.onCreate, and
 * showShareContent then displays the bean's text with the user's phone number substituted. Each
 * option click builds a share-log parameter string and calls shareToPlatform, which assembles a
 * ShareSDK parameter map, adds an image where the type allows, and shares with platformListener
 * attached. ShareSDK is initialised in onCreate and on each onResume and stopped in onDestroy, and
 * the result is preset to RESULT_CANCELED.
 */
package com.lanvovia.qhmcc.ui.activity.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.share.handler.ShareLogHandler;
import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ShareActivity extends BaseActivity implements View.OnClickListener,
		TitleButtonListener {

	private static String TAG5 = ShareActivity.class.getSimpleName();

	/**
	 * Never null once loadShareBean has run; a missing extra is replaced by a default bean built
	 * from app strings.
	 */
	ShareBean shareBean = null;

	private TitleWidget titleWidget;

	private Button cancelButton;

	private TextView shareContent;
	private LinearLayout smsLayout;
	private LinearLayout momentsLayout;
	private LinearLayout wechatLayout;
	private LinearLayout qqLayout;

	private void showShareContent() {
		String content = shareBean.getContent();
		String target = content;
		// Every occurrence of $$$ is replaced, so content "A $$$ B" becomes "A " + phone number +
		// " B"; empty content is shown unchanged.
		if (!TextUtils.isEmpty(content) && content.contains("$$$")) {// 替换占位符，Reset内容
			target = content.replace("$$$", MainApplication.getInstance()
					.getMobile2());
		}
		shareContent.setText(target);
	}

	private void loadShareBean() {
		if (getIntent() != null) {
			// Read from the extra under the key share_bean.
			shareBean = getIntent().getParcelableExtra("share_bean");// 取Intent中传过来的数据
		}
		if (shareBean == null) {// 防止shareBean值为null，出现空指针，
			shareBean = new ShareBean(getString(R.string.app_name),
					getString(R.string.risk_test_share_tilte),
					"http://www.app.example/clientWap/download/Index.html", "",
					getString(R.string.app_share_content), null, "");
		}
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// For a url like page?id=7 urlValue becomes ?id=7, the query including the question mark;
		// a url without ? is kept whole.
		String urlValue = shareBean.getUrl();
		if (!TextUtils.isEmpty(urlValue)) {
			int indx = urlValue.indexOf("?");
			if (indx >= 0) {
				urlValue = urlValue.substring(indx, urlValue.length());
			}
		}
		switch (view.getId()) {
		case R.id.btn_cancel:// 取消
			finish();
			break;
		case R.id.share_sms_layout:// 短信
			NetworkUtils
					.buildRequestParam(
							"jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
							urlValue, "1", "sms");
			// SMS shares plain text, while the other three options share a webpage.
			shareToPlatform(ShortMessage.NAME, Platform.SHARE_TEXT);
			break;
		case R.id.share_wechat_layout:// 微信好友
			NetworkUtils
					.buildRequestParam(
							"jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
							urlValue, "1", "");
			shareToPlatform(Wechat.NAME, Platform.SHARE_WEBPAGE);
			break;
		case R.id.share_moments_layout:// 朋友圈
			NetworkUtils
					.buildRequestParam(
							"jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
							urlValue, "1", "wxpy");// 分享朋友圈的标识：wxpy
			shareToPlatform(WechatMoments.NAME, Platform.SHARE_WEBPAGE);
			break;
		case R.id.share_tencent_layout:// qq
			NetworkUtils
					.buildRequestParam(
							"jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
							urlValue, "1", "qq");
			shareToPlatform(QQ.NAME, Platform.SHARE_WEBPAGE);
			break;
		}
	}

	/**
	 * A single listener holding this activity receives the results of every share started here.
	 */
	PlatformActionListener platformListener = new PlatformListener(this);

	Handler.Callback handlerCallback = new HandlerCallback(this);

	private void shareToPlatform(String name, int shareType) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		String title = shareBean.getTitle();
		String content = shareBean.getContent();
		String imageUrl = shareBean.getImageUrl();
		String url = shareBean.getUrl();

		// Empty title or content falls back to default strings, so the map always carries
		// non-empty text.
		title = TextUtils.isEmpty(title) ? getString(R.string.share_title_default)
				: title;
		content = TextUtils.isEmpty(content) ? getString(R.string.app_share_content)
				: content;

		Platform p = null;
		p = ShareSDK.getPlatform(name);
		p.SSOSetting(true);
		map.put("title", title);
		map.put("text", content);
		map.put("shareType", shareType);
		map.put("siteUrl", url);
		map.put("url", url);
		map.put("titleUrl", url);
		// Per-platform overrides replace the common entries: SMS puts title, newline, content and
		// url into text, with nothing between content and url; SinaWeibo appends url to text;
		// WechatMoments folds content into title after a newline.
		if (ShortMessage.NAME.equals(name)) {
			map.put("text", title + "\n" + content + url);
		} else if (SinaWeibo.NAME.equals(name)) {
			map.put("title", title);
			map.put("text", content + url);
		} else if (WechatMoments.NAME.equals(name)) {
			map.put("title", title + "\n" + content);
		}
		switch (shareType) {
		case Platform.SHARE_IMAGE:
		case Platform.SHARE_WEBPAGE:
			// With no imageUrl the launcher icon is written as a JPEG at quality 100 into
			// ShareSDK's screenshot cache, named by the current millisecond time, and passed as
			// imagePath; if writing throws, the share goes ahead with no image.
			if (TextUtils.isEmpty(imageUrl)) {
				Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.ic_launcher)).getBitmap();
				if (null != bmp && !bmp.isRecycled()) {
					String sdcardPath = com.mob.tools.utils.R.getCachePath(ShareActivity.this,
							"screenshot");
					File fileUrl = new File(sdcardPath, String
							.valueOf(System.currentTimeMillis()) + ".jpg");
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(fileUrl);
						bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();

						map.put("imagePath", fileUrl.getAbsolutePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (imageUrl.contains("http://")
					|| imageUrl.contains("https://")) {
				map.put("imageUrl", imageUrl);
			}
			break;
		case Platform.SHARE_TEXT:
		case Platform.SHARE_EMOJI:
		case Platform.SHARE_FILE:
		case Platform.SHARE_MUSIC:
		case Platform.SHARE_VIDEO:
		case Platform.SHARE_APPS:
		// Every other share type adds no image.
		default:
			break;
		}
		// The toast only announces that sharing started; the outcome is reported to
		// platformListener, which is attached just before share is called.
		MainApplication.getInstance().showShortToastRes(R.string.share_progress);
		p.setPlatformActionListener(platformListener);
		p.share(new Platform.ShareParams(map));

		return;
	}

	// 保存分享结果日志
	void saveShareLog(String channel, boolean success) {
		// Builds the log from the bean's share id, 1 for success or 0 for failure, and the
		// channel; without a network the log is dropped, and the response goes to a
		// ShareLogHandler on a Handler bound to the calling thread's Looper.
		String param = NetworkUtils
				.buildRequestParam(
						"jsonParam=[{\"dynamicURI\":\"/activity\",\"dynamicParameter\":{\"method\":\"saveShareLog\",\"sId\":\"@1\",\"sState\":\"@2\",\"sChannel\":\"@3\"},\"dynamicDataNodeName\":\"saveShareLog_node\"}]",
						shareBean.getShareId(), success ? "1" : "0", channel);
		if (NetworkUtils.isNetworkAvailable()) {
			RequestSender.send(this, param, new ShareLogHandler(new Handler()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// initSDK is repeated on every resume, in addition to the call in onCreate.
		ShareSDK.initSDK(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// loadShareBean uses only the intent and string resources, which are available before
		// super.onCreate.
		loadShareBean();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		titleWidget = (TitleWidget) findViewById(R.id.activity_share_title);

		cancelButton = (Button) findViewById(R.id.btn_cancel);

		shareContent = (TextView) findViewById(R.id.activity_share_qrcontent_label);
		smsLayout = (LinearLayout) findViewById(R.id.share_sms_layout);
		momentsLayout = (LinearLayout) findViewById(R.id.share_moments_layout);
		wechatLayout = (LinearLayout) findViewById(R.id.share_wechat_layout);
		qqLayout = (LinearLayout) findViewById(R.id.share_tencent_layout);

		titleWidget.setTitleButtonEvents(this);

		cancelButton.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		momentsLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);

		showShareContent();

		ShareSDK.initSDK(this);// 初始化分享服务
		ShareSDK.logDemoEvent(1, null);
		// Preset so that a caller waiting for a result gets RESULT_CANCELED when the user backs
		// out or cancels.
		setResult(Activity.RESULT_CANCELED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the initSDK calls made in onCreate and onResume.
		ShareSDK.stopSDK(this);
	}
}
