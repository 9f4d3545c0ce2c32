/*
 * Fragment that shows one web page in a pull-to-refresh web view. The caller sets url and title
 * before the view is created. onCreateView then wires an H5WebViewClient and a JsBridgeHandler,
 * both holding this fragment, sets the cookie for the url and loads it. Pulling to refresh reloads
 * the same url.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.ActivityResultListener;
import com.lanvovia.qhmcc.ui.activity.webview.PullToRefreshCTWebView;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

public class H5BaseFragment extends BaseFragment implements
		ActivityResultListener, PullToRefreshListener {

	protected PullToRefreshCTWebView webView;
	PullToRefreshHelper refreshHelper;

	/**
	 * Empty by default. onCreateView and onRefresh load whatever is stored here, so setUrl must
	 * run before the view is created to affect the first load.
	 */
	protected String url = "";
	protected String title = "";

	@Override
	public void onActivityResult(LoginUserBean loginUserBean, int requestCode,
			int resultCode, Intent data) {
	}

	TitleWidget titleWidget;
	private ImageButton backButton;

	private void initViews(View view) {
		titleWidget = (TitleWidget) view.findViewById(R.id.title_widget);

		backButton = (ImageButton) view.findViewById(R.id.btn_back);

		// INVISIBLE hides the button but keeps its space in the layout.
		backButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		webView.loadUrl(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_h5_base_layout,
				container, false);

		webView = (PullToRefreshCTWebView) view.findViewById(R.id.web_view);

		webView.getWebview().setWebViewClient(new H5WebViewClient(this));
		webView.setMenuVisibility(false);

		refreshHelper = new PullToRefreshHelper(webView.getRefreshView());
		webView.getRefreshView().setOnRefreshListener(this);

		initViews(view);

		webView.setCookie(url);

		webView.setJsHandler(jsHandler);
		webView.loadUrl(url);
		return view;
	}

	/**
	 * Field initializers run when the fragment is constructed, so jsHandler is already set when
	 * onCreateView hands it to the web view, even though it is declared last.
	 */
	private JsBridgeHandler jsHandler = new JsBridgeHandler(this);
}
