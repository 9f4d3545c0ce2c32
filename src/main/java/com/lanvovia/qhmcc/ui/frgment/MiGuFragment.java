/*
 * Fragment that hosts an X5WebView inside the binding's webRelative container and drives it from
 * its arguments and toolbar buttons. initViews runs once, when the base class first builds the
 * view. It makes the window translucent, creates the web view, loads the "url" argument, shows the
 * "title" argument, and wires the share, refresh and customer-service buttons. reloadUrl, refresh
 * and share all read the url field, which is set only from the arguments. lazyLoad is empty, so
 * all loading happens in initViews, and onDestroyView removes and destroys the web view before the
 * base class detaches the presenter.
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
import com.lanvovia.qhmcc.databinding.FragmentMiguBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonFragmentComponent;
import com.lanvovia.qhmcc.mvp.contract.IMiGuContract;
import com.lanvovia.qhmcc.mvp.presenter.MiGuPresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment;
import com.lanvovia.qhmcc.ui.widget.x5.X5WebView;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import timber.log.Timber;

public class MiGuFragment extends BaseFragment<MiGuPresenter, FragmentMiguBinding> implements IMiGuContract.IMiGuView {

    X5WebView webView;

    ShareNode shareNode;
    private String url;

    private WeakReference<Context> contextRef;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_migu;
    }

    @Override
    protected void injectComponent() {
        // This builds the fragment component from the application's AppComponent and injects
        // presenter; the base class calls it just before attaching the presenter.
        DaggerCommonFragmentComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        //设置window透明
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        contextRef = new WeakReference<>(getActivity());

        // The web view is created in code and added at index 0, so it becomes the first child of
        // webRelative.
        webView = new X5WebView(contextRef.get());
        webView.setId(R.id.main_menu_micu_wv);
        binding.webRelative.addView(webView, 0);
        // initArguments must run before setupShareButton, which copies url into the ShareNode.
        initArguments();
        setupShareButton();
        setupReloadButton();
        setupLoginButton();
    }

    /**
     * 重新加载该fragment的webview
     */
    public void reloadUrl() {
        Timber.d("onMessageEvent%s", "miGuFragment");
        // This returns without effect when called before initViews has created the web view.
        if (webView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrlWithTitle(getActivity(), url, null);
        }
    }

    void initArguments() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                url = bundle.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrlWithTitle(getActivity(), url, null);
                }

                String title = bundle.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    binding.title.setText(title);
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // The web view is removed from its container and destroyed before super.onDestroyView
        // detaches the presenter.
        if (webView != null) {
            binding.webRelative.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * 分享功能
     */
    public void setupShareButton() {
        // The ShareNode is created only once, and url is copied into it at that moment.
        if (shareNode == null) {
            shareNode = new ShareNode();
            shareNode.setShareUrl(url);
            shareNode.setNavShare(true);
        }
        // share
        RxView.clicks(binding.share)
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                JumpHelperUtils.share(shareNode, activity);
                // Along with opening the share flow, the page's shareClick JavaScript function is
                // run.
                webView.loadUrlOnUiThread("javascript:shareClick()");
            }
        });
    }

    /**
     * 刷新WebView
     */
    private void setupReloadButton() {

        binding.refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrlWithTitle(getActivity(), url, null);
                }
            }
        });
    }

    /**
     * 在线客服按钮
     */
    private void setupLoginButton() {
        binding.cusServer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 判断是否已经登录
                 */
                if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                    webView.loadUrlWithTitle(getActivity(), Config.onlineServiceUrl, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 600);
                } else {
                    ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim).navigation();
                }
            }
        });
    }
}
