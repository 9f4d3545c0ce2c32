/*
 * Shows a web page in an X5WebView that is added to the layout at runtime, with the URL and title
 * taken from the fragment arguments. Each onResume reloads the URL and attaches the share, refresh
 * and customer-service click handlers again. The customer-service button loads
 * Config.onlineServiceUrl when logged in and otherwise opens the login route. onDestroyView
 * detaches and destroys the web view.
 */
package com.lanvovia.qhmcc.ui.frgment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.share.ShareNode;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.FragmentScoreBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonFragmentComponent;
import com.lanvovia.qhmcc.mvp.contract.IScoreContract;
import com.lanvovia.qhmcc.mvp.presenter.ScorePresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment;
import com.lanvovia.qhmcc.ui.widget.x5.X5WebView;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import timber.log.Timber;

// 积分页面 fragment 现在用web嵌套
public class ScoreFragment extends BaseFragment<ScorePresenter, FragmentScoreBinding> implements IScoreContract.IScoreView {
    // x5WebView
    X5WebView webView;
    ShareNode shareNode;
    // 加载网页所用
    private String url;
    /**
     * The web view is built from the activity reached through this reference.
     */
    private WeakReference<Context> contextRef;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Override
    protected void injectComponent() {
        DaggerCommonFragmentComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        contextRef = new WeakReference<Context>(getActivity());
        webView = new X5WebView(contextRef.get());
        webView.setId(R.id.main_menu_integral_wv);
        // Index 0 puts the web view under the other children of webRelative.
        binding.webRelative.addView(webView, 0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page reloads and all three listeners are set again each
        // time the fragment returns.
        loadUrlFromArguments();
        setupShareButton();
        setupReloadClick();
        setupLoginClick();
    }

    /**
     * Does nothing before initViews has made the web view or while the URL is empty.
     */
    public void reloadPage() {
        Timber.d("onMessageEvent%s", "miGuFragment");
        if (webView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrlWithTitle(getActivity(), url, null);
        }
    }

    // 获取arguments 中的url
    void loadUrlFromArguments() {
        if (this.getArguments() != null) {
            Bundle argument = this.getArguments();
            if (argument != null) {
                // 加载内容
                url = argument.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    // A missing or empty URL keeps the current page, but the url field is still
                    // overwritten, so later reloads use the new value.
                    webView.loadUrlWithTitle(getActivity(), url, null);
                }
                // 刷新标题
                String title = argument.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    // 设置标题
                    binding.title.setText(title);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removed from its parent before being destroyed.
        if (webView != null) {
            binding.webRelative.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
    }

    // 设置分享按钮处理
    public void setupShareButton() {
        // Built once with the URL known at the first call; later URL changes do not reach
        // shareNode.
        if (shareNode == null) {
            shareNode = new ShareNode();
            shareNode.setShareUrl(url);
            shareNode.setNavShare(true);
        }
        // throttleFirst passes only the first click in each 2-second window. After sharing, the
        // page's shareClick script is run.
        RxView.clicks(binding.share).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                JumpHelperUtils.share(shareNode, activity);
                webView.loadUrlOnUiThread("javascript:shareClick()");
            }
        });
    }

    // 设置刷新按钮
    private void setupReloadClick() {
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrlWithTitle(getActivity(), url, null);
                }
            }
        });
    }

    private void setupLoginClick() {
        binding.cusServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                    webView.loadUrlWithTitle(getActivity(), Config.onlineServiceUrl, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 600);
                } else {
                    // 未登录时去登录页面
                    ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim,
                            R.anim.scale_out_anim).navigation();
                }
            }
        });
    }

}
