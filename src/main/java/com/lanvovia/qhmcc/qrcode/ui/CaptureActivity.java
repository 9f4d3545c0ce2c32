/*
 * Runs the QR scanner screen. Once the preview surface exists it opens the camera through
 * CameraManager and starts a DecodeThread, and decoded results arrive in handleDecode. A result is
 * answered with a beep and vibration and then routed: a TV_PRCODE: code sends a login request,
 * text starting with http opens the web view, and anything else opens CodeTwoMessage through a
 * delayed launch. hasSurface ties onResume to the surface callbacks, onPause quits the decode
 * thread and onStop closes the camera driver.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.qrcode.ui.callback.DecodeResultCallback;
import com.lanvovia.qhmcc.qrcode.utils.camera.CameraManager;
import com.lanvovia.qhmcc.qrcode.utils.decode.DecodeThread;
import com.lanvovia.qhmcc.qrcode.utils.view.ViewfinderView;
import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.io.IOException;
import java.util.Vector;

import org.json.JSONObject;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	private DecodeThread decodeThread;

	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;

	private boolean playBeep;
	private boolean vibrate;
	private MediaPlayer mediaPlayer;

	private boolean flashOn;
	private LinearLayout flashLayout;
	private ImageView flashIcon;
	private TextView flashLabel;

	private TitleWidget titleWidget;

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	private ViewfinderView viewfinderView;

	/**
	 * Main-thread handler for this activity, passed to DecodeResultCallback for the TV login
	 * reply. It is distinct from the decode thread that getHandler returns.
	 */
	private Handler handler = new DecodeHandler(this);

	/**
	 * If opening the camera throws, it returns without a decode thread, so scanning stays idle
	 * until the next resume. Otherwise a decode thread is created only when none exists.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (decodeThread == null) {
			decodeThread = new DecodeThread(this, decodeFormats, characterSet);
		}
	}

	/**
	 * Returns the decode thread as the handler other code posts to. It is null before the camera
	 * opens and after onPause.
	 */
	public Handler getHandler() {
		return decodeThread;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);

		// CameraManager must be initialised here before getInstance is used in initCamera, the
		// flash methods and onStop.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		flashLayout = (LinearLayout) findViewById(R.id.flash_layout);
		flashIcon = (ImageView) findViewById(R.id.flash_icon);
		flashLabel = (TextView) findViewById(R.id.flash_label);

		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new TitleButtonListener(this));

		flashLayout.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 延迟启动延迟显示
	 *
	 * @param skip
	 * @param b
	 * @param captureActivity
	 */
	private void launchDelayed(Class skip, Bundle b, CaptureActivity captureActivity) {
		LaunchDelayTimer t = new LaunchDelayTimer(this, 300, 300, captureActivity, skip, b);
		t.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.a.a.f.b(this);
		// Quitting and dropping the thread makes the next initCamera build a fresh one.
		if (decodeThread != null) {
			decodeThread.quit();
			decodeThread = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		b.a.a.f.a(this);

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A surface that survived the pause will not fire surfaceCreated again, so the camera
		// opens now. Otherwise surfaceCreated opens it once the surface exists.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Push-buffer type is what camera preview required on older Android versions.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes both turn the beep off, while vibration stays on
		// regardless.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		vibrate = true;

	}

	@Override
	protected void onStop() {
		super.onStop();
		CameraManager.getInstance().closeDriver();
	}

	/**
	 * 初始化声音
	 */
	private void initBeep() {
		// The player is built once and reused across resumes. If the beep was off at an earlier
		// resume, it is built on the first resume where playBeep is true.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load drops the player, so beepAndVibrate plays no sound.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * set flash controls
	 */
	private void setFlashOff() {
		this.flashOn = false;
		flashLabel.setText(getString(R.string.text_flash_off));
		flashLabel.setSelected(false);
		flashLayout.setSelected(false);
		flashIcon.setSelected(false);
		CameraManager.getInstance().setTorchOff();
	}

	private void setFlashOn() {
		this.flashOn = true;
		flashLabel.setText(getString(R.string.text_flash_on));
		flashLabel.setSelected(true);
		flashLayout.setSelected(true);
		flashIcon.setSelected(true);
		CameraManager.getInstance().setTorchOn();
	}

	/**
	 * Checks prefixes in order: TV_PRCODE: first, then http, which also covers https. Both
	 * remaining branches do the same, so empty and plain text both go to CodeTwoMessage under the
	 * content key.
	 */
	public void handleDecode(Result result, Bitmap bitmap) {

		beepAndVibrate();
		String resultString = result.getText();

		if (!TextUtils.isEmpty(resultString) && resultString.startsWith("TV_PRCODE:")) {
			handleTvCode(resultString);
			return;
		}
		if (!TextUtils.isEmpty(resultString) && resultString.startsWith("http")) {
			openWebView(resultString);
			return;
		}
		if (TextUtils.isEmpty(resultString)) {
			Bundle b = new Bundle();
			b.putString("content", resultString);
			launchDelayed(CodeTwoMessage.class, b, this);
			setFlashOff();
		} else {
			Bundle b = new Bundle();
			b.putString("content", resultString);
			launchDelayed(CodeTwoMessage.class, b, this);
			setFlashOff();
		}
	}

	private void beepAndVibrate() {

		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	/**
	 * 打开webview加载
	 */
	private void openWebView(String url) {
		Intent intent = new Intent(this, WebViewAcitivty.class);
		intent.putExtra("url", url);
		startActivity(intent);
		setFlashOff();
	}

	/**
	 * 处理电视二维码
	 */
	private void handleTvCode(String resultString) {
		// A TV code needs a logged-in user. Otherwise a toast is shown and the flash is left as it
		// is.
		if (!MainApplication.getInstance().isLoggedIn()) {
			MainApplication.getInstance().showShortToastRes(R.string.text_scan_tv_code_need_login);
			return;
		}

		resultString = resultString.replace("TV_PRCODE:", "");

		String[] params;
		// Only a text with exactly one comma sends a request. In TV_PRCODE:abc,123 the first part
		// abc fills codeid (@2) and the second part 123 fills timestamp (@1). Any other shape
		// sends nothing but still turns the flash off.
		if (resultString.contains(",")) {
			params = resultString.split(",");
			if (params != null && params.length == 2) {
				RequestSender.send(this, "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"freeLogin\",\"timestamp\":\"@1\",\"codeid\":\"@2\"},\"dynamicDataNodeName\":\"freeLogin_node\"}]".replace("@2", jsonStringContent(params[0])).replace("@1", jsonStringContent(params[1])), new DecodeResultCallback(handler));
			}
		}
		setFlashOff();
	}

	/**
	 * JSONObject.quote escapes the value and wraps it in double quotes, and the substring drops
	 * those outer quotes so the escaped text fits inside the template's own quotes. For example,
	 * a"b becomes a\"b.
	 */
	private static String jsonStringContent(String value) {
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps the camera from opening twice if the callback repeats, and
		// surfaceDestroyed clears it so the next resume waits for a new surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.flash_layout:

				// flashOn starts false, so the first tap turns the torch on.
				if (!flashOn) {
					setFlashOn();
				} else {
					setFlashOff();
				}

				break;

			default:
				break;
		}

	}

}
