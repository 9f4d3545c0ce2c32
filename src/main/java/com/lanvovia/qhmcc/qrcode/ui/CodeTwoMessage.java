/*
 * Shows a non-TV scan result passed in the content extra. parseMessage decides whether the text
 * holds http or https addresses, and if it does, only the extracted addresses are shown. The
 * action button either opens the shown text as a URI with a view intent or copies it to the
 * clipboard. The back key restarts CaptureActivity and finishes this screen.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeTwoMessage extends BaseActivity implements View.OnClickListener {

	/**
	 * 正则表达式提取地址的内容
	 */
	public static String extractHttpUrls(String str) {
		Pattern pattern = Pattern.compile("http://[\\S\\.]+[:\\d]?[/\\S]+\\??[\\S=\\S&?]+[^\u4e00-\u9fa5]");
		Matcher matcher = pattern.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			sb.append(matcher.group());
			sb.append("\r\n");
		}
		return sb.toString();
	}

	/**
	 * 正则表达式提取地址的内容
	 */
	public static String extractHttpsUrls(String str) {
		Pattern pattern = Pattern.compile("https://[\\S\\.]+[:\\d]?[/\\S]+\\??[\\S=\\S&?]+[^\u4e00-\u9fa5]");
		Matcher matcher = pattern.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			sb.append(matcher.group());
			sb.append("\r\n");
		}
		return sb.toString();
	}

	private String content;
	private boolean isUrl;

	private TitleWidget titleWidget;
	private Button actionButton;
	private TextView messageView;

	/**
	 * 处理动作按钮点击事件
	 */
	private void performAction() {
		// The shown text, not the original content, is what gets opened or copied.
		if (isUrl) {
			String url = messageView.getText().toString();
			if (!TextUtils.isEmpty(url)) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri u = Uri.parse(url);
				intent.setData(u);
				startActivity(intent);
			}

		} else {
			String copyMsg = messageView.getText().toString();
			ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmb.setText(copyMsg);
			showMessage("文本已复制");

		}
	}

	/**
	 * 跳转到扫描页面
	 */
	final void returnToCapture() {
		// Starts CaptureActivity and finishes this screen, so leaving here returns to scanning.
		Intent intent = new Intent();
		intent.setClass(CodeTwoMessage.this, CaptureActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * http addresses take priority, since the https pass runs only when no http address was found,
	 * and a found result replaces the whole message. The map holds a Boolean under isUrl and a
	 * String under message, matching the casts in onCreate.
	 */
	private HashMap parseMessage(String message) {
		HashMap result = new HashMap();
		boolean isUrl_ = false;
		String url = extractHttpUrls(message);
		if (url == null || "".equals(url)) {
			url = extractHttpsUrls(message);
			if (url != null && !"".equals(url)) {
				isUrl_ = true;
				message = url;
			}
		} else {
			isUrl_ = true;
			message = url;
		}
		result.put("isUrl", isUrl_);
		result.put("message", message);
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.buttonMessageAction:
				performAction();
				break;

			default:
				break;
		}

	}

	/**
	 * 处理back按钮，返回到CaptureActivity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed and replaced by returnToCapture, while other keys keep their default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			returnToCapture();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_two_code_message);

		titleWidget = (TitleWidget) findViewById(R.id.message_title_widget);
		actionButton = (Button) findViewById(R.id.buttonMessageAction);
		messageView = (TextView) findViewById(R.id.textViewMessage);

		titleWidget.setTitleButtonEvents(new CodeTwoTitleListener(this));

		if (getIntent() != null) {
			// Both branches below show the parsed message and differ only in the button label.
			content = getIntent().getExtras().getString("content");

			HashMap r = parseMessage(content);
			isUrl = (Boolean) r.get("isUrl");

			String message = (String) r.get("message");
			if (isUrl) {
				messageView.setText(message);
				actionButton.setText("访问网址");
			} else {
				messageView.setText(message);
				actionButton.setText("复制文本");
			}
			actionButton.setOnClickListener(this);
		}

	}
}
