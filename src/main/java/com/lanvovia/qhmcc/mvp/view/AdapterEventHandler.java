/*
 * Turns taps on home-page floor items, whole floors and banners into navigation. Each of the three
 * handlers returns on a null bean and shows a centered toast when the jump type is "-1". Otherwise
 * it acts only when the jump URL is non-empty: it records a Baidu stat event keyed by the bean
 * title, then passes the jump type, URL and login flag to JumpHelperUtils.jumpTo.
 */
package com.lanvovia.qhmcc.mvp.view;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;

/**
 * 描述： 处理类
 */

public class AdapterEventHandler {
    public boolean busy = false;

    public void handleFloorDetailClick(View view, HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean bean) {

        if (bean == null)
            return;

        if (bean.getJumpType().equals("-1")) {
            Utils.showCenterToast(view.getContext(), "敬请期待！");
            return;
        }

        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            StatService.onEvent(view.getContext(), "home", bean.getTitle(), 1);
            // Before the address-book route is opened, the stored "communicate_type" preference is
            // set to false; of the three handlers, only this one does so.
            if (TextUtils.equals(bean.getJumpUrl(), "/activity/AddressBooksViewController")) {
                PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "communicate_type", false);
            }
            JumpHelperUtils.jumpTo(view.getContext(), bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
        }
    }

    public void handleFloorClick(View view, HomeFloorResponse.IndexFloorInfoBean bean) {
        if (bean == null) return;

        if (bean.getJumpType().equals("-1")) {
            Utils.showCenterToast(view.getContext(), "敬请期待！");
            return;
        }
        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            StatService.onEvent(view.getContext(), "home", bean.getTitle(), 1);
            JumpHelperUtils.jumpTo(view.getContext(), bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
        }

    }

    public void handleBannerClick(View view, HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean bean) {
        if (bean == null) return;
        if (bean.getJumpType().equals("-1")) {
            Utils.showCenterToast(view.getContext(), "敬请期待！");
            return;
        }
        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            // Banner taps are counted under the "banner" event id, while the other two handlers
            // use "home".
            StatService.onEvent(view.getContext(), "banner", bean.getTitle(), 1);
            JumpHelperUtils.jumpTo(view.getContext(), bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
        }
    }

}
