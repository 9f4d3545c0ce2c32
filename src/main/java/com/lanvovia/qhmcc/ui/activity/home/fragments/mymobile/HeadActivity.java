/*
 * Lets the user pick an avatar from images listed by the server and send the choice back. onCreate
 * wires the buttons and grid, then sends a getUserAvatar request whose callback gets this.handler.
 * showAvatars takes the returned JSONArray of image URLs and downloads every image on a worker
 * thread through buildData and loadBitmap. It then posts the grid adapter back through the
 * handler. uploadAvatar sends addUserAvatar with whatever avatarUrl holds at that moment, together
 * with the user's mobile number.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.home.callback.AvatarQueryCallback2;
import com.lanvovia.qhmcc.ui.activity.home.callback.AvatarUpdateCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HeadActivity extends BaseActivity {

	/**
	 * Shared by both request callbacks and by showAvatars, which posts the finished adapter
	 * through it so the grid is touched on this handler's looper rather than on the download
	 * thread.
	 */
	private Handler handler = new AvatarHandler(
			this);
	List dataList;
	String avatarUrl;
	JSONArray avatarUrls;
	private Button uploadButton;
	private Button backButton;
	private GridView avatarGrid;
	public int selectedPos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((R.layout.activity_head));

		initViews();
		requestAvatar();
	}

	void showAvatars(
			Object result) {
		// The result must be a JSONArray of URL strings; any other type fails this cast. buildData
		// later reads this field from its own thread.
		this.avatarUrls = ((JSONArray) result);

		// buildData downloads every image, so it runs off the main thread, and the grid only
		// fills once all loads have finished.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List data = buildData();
				handler.post(new Runnable() {
					@Override
					public void run() {
						SimpleAdapter adapter = new SimpleAdapter(HeadActivity.this, data,
								R.layout.gallery_item, new String[] { "images" },
								new int[] { R.id.galleryImage });

						// SimpleAdapter binds an ImageView by default only from a resource id or a
						// string, so a binder is needed to show the Bitmap stored under "images".
						adapter.setViewBinder(new AvatarViewBinder(HeadActivity.this));

						avatarGrid.setAdapter(adapter);
					}
				});
			}
		}).start();
	}

	private void initViews() {
		this.uploadButton = ((Button) findViewById(R.id.save_btn));
		this.backButton = ((Button) findViewById(R.id.back_btn));
		this.backButton.setOnClickListener(new BackClickListener(
				this));
		this.uploadButton.setOnClickListener(new UploadClickListener(
				this));
		this.avatarGrid = ((GridView) findViewById(R.id.tablelayout));

		this.avatarGrid
				.setOnItemClickListener(new AvatarItemClickListener(this));
	}

	private void requestAvatar() {
		String str = "jsonParam=[{\"dynamicURI\":\"/userAvatar\",\"dynamicParameter\":{\"method\":\"getUserAvatar\"},\"dynamicDataNodeName\":\"userAvatar_node\"}]";
		RequestSender
				.send(this, NetworkUtils.buildParams(str),
						new AvatarQueryCallback2(
								this.handler));
	}

	final void uploadAvatar() {
		String str1 = MainApplication.getInstance()
				.getMobile2();

		// @1 and @2 are filled with the avatar url and the mobile number
		String attr = NetworkUtils
				.buildParams("jsonParam=[{\"dynamicURI\":\"/userAvatar\",\"dynamicParameter\":{\"method\":\"addUserAvatar\",\"avatarUrl\":\"@1\",\"mobile\":\"@2\"},\"dynamicDataNodeName\":\"userAvatar_node\"}]",
						this.avatarUrl, str1);
		RequestSender
				.send(this, attr,
						new AvatarUpdateCallback(
								this.handler));
	}

	/**
	 * Returns null on any IOException, including a malformed URL, and also when BitmapFactory
	 * cannot decode the stream, so callers get a null cell rather than an exception.
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap localBitmap = null;
		try {
			URL imageUrl = new URL(url);
			URLConnection connt = imageUrl.openConnection();
			connt.setRequestProperty("Accept-Charset", "UTF-8");
			connt.setDoInput(true);
			connt.connect();
			InputStream is = connt.getInputStream();

			localBitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return localBitmap;
	}

	public List buildData() {
		dataList = new ArrayList();
		// Keeps one map per URL in array order, even on failure. With three URLs where the second
		// cannot load, the list still has three maps and the second holds a null bitmap, so grid
		// positions stay aligned with avatarUrls.
		for (int i = 0; i < this.avatarUrls.length(); i++) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			try {
				Bitmap bitmap = loadBitmap(avatarUrls.getString(i));
				hashMap.put("images", bitmap);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dataList.add(hashMap);
		}

		return this.dataList;
	}

}
