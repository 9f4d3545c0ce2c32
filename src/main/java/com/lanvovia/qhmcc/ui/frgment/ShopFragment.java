/*
 * Hosts a shop page in an X5 web view that is created in code, loaded from the "url" argument and
 * titled from the "title" argument. initViews must run loadArguments before initShare, because the
 * share node takes the URL loaded at that moment. The refresh button and message events reload the
 * same homeUrl. The toolbar buttons share the page and call its shareClick script, reload it, or
 * open the online service page for logged-in users and the login route for others. The web view is
 * detached and destroyed when the view is torn down.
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
import com.lanvovia.qhmcc.databinding.FragmentShopBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonFragmentComponent;
import com.lanvovia.qhmcc.mvp.contract.IShopContract;
import com.lanvovia.qhmcc.mvp.presenter.ShopPresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment;
import com.lanvovia.qhmcc.ui.widget.x5.X5WebView;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * 功能描述：商城碎片
 */
public class ShopFragment extends BaseFragment<ShopPresenter, FragmentShopBinding> implements IShopContract.IShopView {


    /**
     * Created in initViews rather than inflated from the layout, so it is null until then; the
     * reload paths check for that.
     */
    X5WebView webView;
    /**
     * 传递的分享实体
     */
    ShareNode shareNode;
    /**
     * 要访问的URL
     */
    private String homeUrl;

    /**
     * Holds the activity weakly and is read once, right after being set, to give the web view its
     * context.
     */
    private WeakReference<Context> cacheContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void injectComponent() {
        DaggerCommonFragmentComponent.builder().appComponent(DaggerApplication.getInstance().getAppComponent()).build().inject(this);
    }

    @Override
    protected void initViews() {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        cacheContext = new WeakReference<>(getActivity());
        // Read straight after the reference is created while the activity is still strongly held,
        // so the web view receives a live context.
        webView = new X5WebView(cacheContext.get());
        webView.setId(R.id.main_menu_shop_wv);

        // Index 0 makes the web view the first child of webRelative, so its sibling views are
        // drawn over it.
        binding.webRelative.addView(webView,0);
        // Must come before initShare: the share node copies homeUrl when it is built, so a later
        // order would share a null URL.
        loadArguments();// 加载数据
        initShare();//   初始化右上角分享按钮
        initReloadClick();//刷新
        initLoginClick();// 点击登录
    }


    /**
     * Reloads homeUrl on demand. It does nothing before initViews has created the web view, or
     * when no URL was passed.
     */
    public void onMessageEvent() {
        Timber.d("onMessageEvent%s","miGuFragment");
        if (webView == null) {
            return;
        }
        if (!TextUtils.isEmpty(homeUrl)) {
            webView.loadUrlWithTitle(this.getActivity(), homeUrl, null);
        }
    }


    @Override
    protected void lazyLoad() {

    }


    void loadArguments() {
        if (getArguments() != null) {
            //从Bundle中获取摸个数据

            Bundle bundle = getArguments();
            if (bundle != null) {
                // Stored even when empty, so refresh, message events and sharing all read the same
                // value; only a non-empty URL is actually loaded.
                homeUrl = bundle.getString("url");
                Timber.d("mHomeUrl>>>>:%s", homeUrl);
                if (!TextUtils.isEmpty(homeUrl)) {
                    webView.loadUrlWithTitle(this.getActivity(), homeUrl, null);
                }

                String title = bundle.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    binding.title.setText(title);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the web view from its parent and destroys it before super.onDestroyView, while
        // the binding is still in use.
        if (webView != null) {
            binding.webRelative.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroyView();
    }

    public void initShare() {
        // A shareNode assigned before initViews is kept; otherwise one is built from the current
        // homeUrl, which is null when no url argument was given.
        if (shareNode == null) {
            shareNode = new ShareNode();
            shareNode.setShareUrl(homeUrl);
            shareNode.setNavShare(true);
        }
        //右上角分享按钮
        RxView.clicks(binding.share)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Taps are throttled so only the first one in each 2-second window passes;
                        // each accepted tap opens the share flow and also runs the page's
                        // shareClick JavaScript function.
                        JumpHelperUtils.share(shareNode, activity);
                        webView.loadUrlOnUiThread("javascript:shareClick()");
                    }
                });
    }

    //刷新
    private void initReloadClick() {
        binding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView == null) {
                    return;
                }
                // An empty homeUrl means nothing was loaded, so the button does nothing.
                if (!TextUtils.isEmpty(homeUrl)) {
                    webView.loadUrlWithTitle(ShopFragment.this.getActivity(), homeUrl, null);
                }
            }
        });

    }


    /**
     * 初始化登陆点击事件
     */
    private void initLoginClick() {
        binding.cusServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the online service page loaded into this same web view,
                // which replaces the shop page until the next reload. Everyone else is routed to
                // the login screen with scale animations.
                if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                    webView.loadUrlWithTitle(ShopFragment.this.getActivity(), Config.onlineServiceUrl, null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 600);
                    return;
                }
                ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim).navigation();
            }
        });

    }


}
