/*
 * Shows every comment for one item. onCreate reads the ID, title and number extras, builds the
 * views and progress dialog, sends a sportViewAllDiscuss request and binds the back and say
 * listeners. The response reaches loadDiscussList through the static access$3900 bridge. That
 * method parses the JSON array into DiscussItem objects in discussItems and attaches the adapter
 * to the list.
 */
package com.lanvovia.qhmcc.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.live.model.DiscussItem;
import com.lanvovia.qhmcc.live.callback.DiscussCallback;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论页
 */
public class MoreDiscussActivity extends BaseActivity {

	private ListView discussList;
	

	private DiscussAdapter adapter;
	String discussId;
	String title;
	String number;
	private TextView actionView;
	private TextView numberView;
	private TextView titleView;
	private ImageButton backButton;
	ProgressDialog progressDialog4;
	List discussItems;
	String pendingText;
	private DiscussResponseHandler callback;

	/**
	 * Static bridge that lets other classes hand a response object to the private loadDiscussList
	 * of the given activity.
	 */
	static void access$3900(MoreDiscussActivity activity, Object result) {
		activity.loadDiscussList(result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_discuss);

		Intent intent = getIntent();
		discussId = intent.getStringExtra("ID");
		title = intent.getStringExtra("title");
		number = intent.getStringExtra("number");
		// initViews must run before requestDiscussions, which shows the progress dialog that
		// initViews creates.
		initViews();
		requestDiscussions();
		bindListeners();
		titleView.setText(title);
		// A number of 12 is shown as "( 12 )".
		numberView.setText("( " + number + " )");

		adapter = new DiscussAdapter(this);
	}
	/**
	 * Maps each array element, in order, to a DiscussItem. Every field is read with getString, so
	 * one element missing a key throws JSONException, which ends the loop before the adapter is
	 * attached.
	 */
	private void loadDiscussList(Object result) {
		try {
			JSONArray array = new JSONArray(String.valueOf(result));

			// discussItems is replaced with a fresh list on each call rather than appended to.
			discussItems = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				DiscussItem discussItem = new DiscussItem();
				discussItem.setContent(object.getString("content"));
				discussItem.setCreateTime(object.getString("createTime"));
				discussItem.setOurPhoneNum(object.getString("ourPhoneNum"));
				discussItem.setAvatarUrl(object.getString("avatarUrl"));
				// The key is spelled picAdress while the setter is setPicAddress, and the key must
				// match the response text exactly.
				discussItem.setPicAddress(object.getString("picAdress"));
				discussItem.setVId(object.getString("vId"));
				discussItem.setAddGreate(object.getString("addGreate"));
				discussItem.setPId(object.getString("pId"));
				discussItems.add(discussItem);
			}
			discussList.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void requestDiscussions() {
		callback = new DiscussResponseHandler(this);
		// The template leaves v_id as the @1 placeholder and is passed together with discussId.
		// The reply is routed through DiscussCallback to the handler created just above.
		RequestSender.send(this, NetworkUtils.buildJsonParam("jsonParam=[{\"dynamicURI\":\"/spotVideo\",\"dynamicParameter\":{\"method\":\"sportViewAllDiscuss\",\"v_id\":\"@1\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"smsPwdLogin_node\"}]", discussId), new DiscussCallback(callback));
		progressDialog4.show();
	}
	private void bindListeners() {

		backButton.setOnClickListener(new DiscussBackClickListener(this));
		actionView.setOnClickListener(new DiscussSayClickListener(this));
	}
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);
		discussList = (ListView) findViewById(R.id.lv_discuss);
		actionView = (TextView) findViewById(R.id.tv_say);
		numberView = (TextView) findViewById(R.id.tv_discuss_number);
		titleView = (TextView) findViewById(R.id.title);
		progressDialog4 = new ProgressDialog(this);
		progressDialog4.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog4.setMessage("加载中...");
		// Not cancelable, so the back key cannot close the dialog while the request is pending.
		progressDialog4.setCancelable(false);
	}

}
