/*
 * Shows one comment with its replies. onCreate reads the phone_num, p_id, number and title extras,
 * builds the views, sends a sportViewOneAllDiscuss request for p_id and binds click listeners for
 * reply, back and the three pictures. The response comes through the static access$3900 bridge
 * into showDetail. showDetail fills the text, avatar and up to three pictures from the first array
 * element and collects its replies as content/phone pairs. The divider, reply button and reply
 * list become visible only after that parse succeeds, and hideViews hides the content views as a
 * group.
 */
package com.lanvovia.qhmcc.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.live.callback.DetailCallback;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class PlDetailActivity extends BaseActivity {
	

	private ListView discussList;

	private ImageButton backButton;
	


	ProgressDialog progressDialog5;

	private ImageView avatarView;

	private ImageView pic1View;

	private ImageView pic2View;

	private ImageView pic3View;

	private TextView phoneView;

	private TextView dateView;

	private TextView contentView;


	private TextView replyView;

	private TextView greatView;

	private DetailAdapter adapter;

	private DetailResponseHandler detailCallback;
	String phoneNum;
	String discussId;

	private String pic1Url;


	private ImageView dividerView;

	private TextView numberView;
	
	private TextView titleView;

	private String pic2Url;


	private String title;


	private String pic3Url;

	String[] picAddresses;

	List discussItems;


	/**
	 * Static bridge that lets other classes pass a response object to the private showDetail.
	 */
	static void access$3900(PlDetailActivity activity, Object result) {
		activity.showDetail(result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pl_detail);

		Intent intent = getIntent();
		phoneNum = intent.getStringExtra("phone_num");
		discussId = intent.getStringExtra("p_id");
		String number = intent.getStringExtra("number");
		title = intent.getStringExtra("title");
		// initViews must come before requestDetail, which shows the dialog that initViews builds.
		initViews();
		requestDetail();
		bindListeners();
		titleView.setText(title);
		numberView.setText("( " + number + " )");
		adapter = new DetailAdapter(this);
	}


	/**
	 * Only the first array element is read, and an empty array throws JSONException and leaves
	 * every view as it was.
	 */
	private void showDetail(Object result) {
		try {
			JSONArray array = new JSONArray(String.valueOf(result));

			JSONObject object = array.getJSONObject(0);
			
			contentView.setText(object.getString("content"));
			String ourPhone = object.getString("ourPhoneNum");
			// Masks the middle of the phone number: the first three characters, then four
			// asterisks, then everything from index 7, so abcdefghijk becomes abc****hijk. The
			// value must be at least seven characters long for both substrings to succeed.
			String mainPhone = ourPhone.substring(0, 3);
			String tailPhone = ourPhone.substring(7, ourPhone.length());
			
			String phoneNums = mainPhone + "****" + tailPhone;
			
			phoneView.setText(phoneNums);
			String creation = object.getString("createTime");
			// The timestamp is parsed with a 12-hour hh field and reduced to month and day in
			// MM月dd日 form. A parse failure only logs and leaves the date view unchanged, while the
			// rest of the detail still fills.
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			SimpleDateFormat outputFormat = new SimpleDateFormat("MM月dd日");
			try {
				String dateTemp = outputFormat.format(inputFormat.parse(creation));
				dateView.setText(dateTemp);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The praise count is wrapped in parentheses, for example (5).
			greatView.setText("(" + object.getString("addGreate") + ")");

			String avatarUrl = object.getString("avatarUrl");
			ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
			
			// The pictures arrive as one comma-separated string. One, two or three entries fill
			// that many picture views in order, and any other count loads no picture.
			picAddresses = object.getString("picAdress").split(",");
			if (picAddresses.length == 1) {
				pic1Url = picAddresses[0];
				ImageLoader.getInstance().displayImage(pic1Url, pic1View);
			}
			if (picAddresses.length == 2) {
				pic1Url = picAddresses[0];
				ImageLoader.getInstance().displayImage(pic1Url, pic1View);
				pic2Url = picAddresses[1];
				ImageLoader.getInstance().displayImage(pic2Url, pic2View);
			}
			if (picAddresses.length == 3) {
				pic1Url = picAddresses[0];
				ImageLoader.getInstance().displayImage(pic1Url, pic1View);
				pic2Url = picAddresses[1];
				ImageLoader.getInstance().displayImage(pic2Url, pic2View);
				pic3Url = picAddresses[2];
				ImageLoader.getInstance().displayImage(pic3Url, pic3View);
			}

			// Each reply becomes a Pair with its content first and its phone number second.
			JSONArray dicussArray = object.getJSONArray("spotVideoDiscuss");
			discussItems = new ArrayList();
			for (int i = 0; i < dicussArray.length(); i++) {
				JSONObject discuss = dicussArray.getJSONObject(i);
				Pair<String, String> pair = new Pair(discuss.getString("content"), discuss.getString("ourPhoneNum"));
				discussItems.add(pair);
			}
			// These views are revealed only after the whole response has parsed, so a
			// JSONException anywhere above leaves them untouched.
			dividerView.setVisibility(View.VISIBLE);
			replyView.setVisibility(View.VISIBLE);
			discussList.setVisibility(View.VISIBLE);
			discussList.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void bindListeners() {

		replyView.setOnClickListener(new DetailReplyClickListener(this));
		backButton.setOnClickListener(new DetailBackClickListener(this));
		pic1View.setOnClickListener(new DetailPicOneClickListener(this));
		pic2View.setOnClickListener(new DetailPicTwoClickListener(this));
		pic3View.setOnClickListener(new DetailPicThreeClickListener(this));
	}

	private void requestDetail() {
		detailCallback = new DetailResponseHandler(this);
		// The template leaves p_id as the @1 placeholder and is sent with discussId, which came
		// from the p_id extra. The reply goes through DetailCallback to the handler created just
		// above.
		RequestSender.send(this, NetworkUtils.buildJsonParam("jsonParam=[{\"dynamicURI\":\"/spotVideo\",\"dynamicParameter\":{\"method\":\"sportViewOneAllDiscuss\",\"p_id\":\"@1\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"smsPwdLogin_node\"}]", discussId), new DetailCallback(detailCallback));
		progressDialog5.show();

	}

	/**
	 * Hides the avatar, pictures, phone, date, content, reply button and reply list, while the
	 * divider, praise count and header keep their state.
	 */
	final void hideViews() {
		avatarView.setVisibility(View.GONE);
		pic1View.setVisibility(View.GONE);
		pic2View.setVisibility(View.GONE);
		pic3View.setVisibility(View.GONE);
		phoneView.setVisibility(View.GONE);
		dateView.setVisibility(View.GONE);
		contentView.setVisibility(View.GONE);
		replyView.setVisibility(View.GONE);
		discussList.setVisibility(View.GONE);

	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.iv_user_head);
		pic1View = (ImageView) findViewById(R.id.iv_pl_pic_one);
		pic2View = (ImageView) findViewById(R.id.iv_pl_pic_two);
		pic3View = (ImageView) findViewById(R.id.iv_pl_pic_three);
		dividerView = (ImageView) findViewById(R.id.iv_divider);
		phoneView = (TextView) findViewById(R.id.tv_phone_number);
		dateView = (TextView) findViewById(R.id.tv_tv);
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.tv_content);
		replyView = (TextView) findViewById(R.id.tv_reply);
		greatView = (TextView) findViewById(R.id.tv_praise_number);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		discussList = (ListView) findViewById(R.id.lv_discuss);
		numberView = (TextView) findViewById(R.id.tv_discuss_number);
		// Non-cancelable spinner, so back cannot dismiss it while the request is pending.
		progressDialog5 = new ProgressDialog(this);
		progressDialog5.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog5.setMessage("加载中...");
		progressDialog5.setCancelable(false);
	}

}
