/*
 * Handles taps on the mine page. The user-info handlers each read one part of a UserInfoResponse
 * (user info, star level, sign-in, and the first to fourth items) and share one flow: return on a
 * null response, toast on jump type "-1", and for a non-empty URL log a "mine" stat event with a
 * fixed label and call JumpHelperUtils.jumpTo. The floor handlers follow the same flow but treat
 * some URLs specially. "ClearCache" and "LoginOut", like the refresh tap, go to the
 * comonTitleClick listener, which must be set through setTitleClickListener first or those taps do
 * nothing.
 */
package com.lanvovia.qhmcc.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;

/**
 * 描述： 该类是我的-的事件处理类
 */

public class MineAdapterEventHandler {
    /**
     * 登录
     */
    public void onLoginClick(View view){
        // Opens the login route with the scale-in and scale-out transition on every tap, with no
        // login or fast-click check.
        ARouter.getInstance()
                .build("/activity/login")
                .withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim)
                .navigation();
    }

    /**
     * 用户信息
     */
    public void onUserInfoClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        if(response.getUserInfo().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getUserInfo().getJumpUrl())) {
            // The stat label is a fixed string for each handler, not a title from the response;
            // the jump target comes entirely from the UserInfo part.
            StatService.onEvent(view.getContext(), "mine", "用户信息", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getUserInfo().getJumpType(),response.getUserInfo().getJumpUrl(),response.getUserInfo().getIsLogin(),null);
        }
    }

    /**
     * 用户星级
     */
    public void onStarLevelClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        if(response.getStarLevel().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getStarLevel().getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", "用户星级", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getStarLevel().getJumpType(),response.getStarLevel().getJumpUrl(),response.getStarLevel().getIsLogin(),null);
        }
    }

    /**
     * 签到特权
     */
    public void onSignInClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        if(response.getQianndao().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getQianndao().getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", "签到特权", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getQianndao().getJumpType(),response.getQianndao().getJumpUrl(),response.getQianndao().getIsLogin(),null);
        }
    }

    /**
     * 本月消费
     */
    public void onMonthlyConsumptionClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        // The first to fourth items map in order to this month's spending, balance, data and
        // points cells, as the stat labels of the four handlers show.
        if(response.getFirstItem().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getFirstItem().getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", "本月消费", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getFirstItem().getJumpType(),response.getFirstItem().getJumpUrl(),response.getFirstItem().getIsLogin(),null);
        }
    }

    /**
     * 余额
     */
    public void onBalanceClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        if(response.getSecondItem().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getSecondItem().getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", "余额", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getSecondItem().getJumpType(),response.getSecondItem().getJumpUrl(),response.getSecondItem().getIsLogin(),null);
        }
    }

    /**
     * 流量
     */
    public void onDataUsageClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        if(response.getThirdItem().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getThirdItem().getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", "流量", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getThirdItem().getJumpType(),response.getThirdItem().getJumpUrl(),response.getThirdItem().getIsLogin(),null);
        }
    }

    /**
     * 积分
     */
    public void onPointsClick(View view, UserInfoResponse response){
        if(response == null)
            return;

        if(response.getFourthItem().getJumpType().equals("-1")){
            Utils.showCenterToast(view.getContext(),"敬请期待！");
            return;
        }

        if(!TextUtils.isEmpty(response.getFourthItem().getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", "积分", 1);
            JumpHelperUtils.jumpTo(view.getContext(),response.getFourthItem().getJumpType(),response.getFourthItem().getJumpUrl(),response.getFourthItem().getIsLogin(),null);
        }
    }

    /**
     * 处理每一个小模块的点击事件
     */
    public void handleFloorDetailClick(View view, MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean bean) {

        if (bean == null)
            return;

        // Unlike the other handlers, this one tests for an empty or null jump type first, so such
        // a bean skips the toast and goes on to the URL check.
        if (!TextUtils.isEmpty(bean.getJumpType()) && bean.getJumpType().equals("-1")) {
            Utils.showCenterToast(view.getContext(), "敬请期待！");
            return;
        }

        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            // The "communicate_type" preference is written as false before JumpHelperUtils.jumpTo
            // is called for the address-book URL.
            if (TextUtils.equals(bean.getJumpUrl(), "/activity/AddressBooksViewController")) {
                PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "communicate_type", false);
            }
            if (bean.getJumpUrl().equals("ClearCache")) {//清除缓存
                // Clear-cache taps log no stat event and are dropped when no listener is set.
                if(titleClickListener == null)
                    return;
                titleClickListener.onClearCacheClick();
            } else {
                // The bundle stays null for every URL except the password one, matching the null
                // extras the other handlers pass.
                Bundle bundle = null;
                String jumpUrl = bean.getJumpUrl();
                // The trimmed "ChangePasswordViewController" is sent as "setpassword" with
                // selectState 1. Only the local URL changes, so the bean keeps its own URL for
                // later clicks.
                if (!TextUtils.isEmpty(bean.getJumpUrl()) && TextUtils.equals(bean.getJumpUrl().trim(), "ChangePasswordViewController")) {//密码
                    bundle = new Bundle();
                    bundle.putInt("selectState", 1);
                    jumpUrl = "setpassword";
                }
                // The stat event uses the bean title; the rewritten jumpUrl is only sent to
                // jumpTo.
                StatService.onEvent(view.getContext(), "mine", bean.getTitle(), 1);
                JumpHelperUtils.jumpTo(view.getContext(), bean.getJumpType(), jumpUrl, bean.getIsLogin(), bundle);
            }
        }
    }

    public void handleFloorItemClick(View view, MineFloorResponse.IndexFloorInfoBean bean,boolean isLogin) {
        if (bean == null) return;
        // A true isLogin returns at once, before the "-1" toast, so this handler acts only when
        // the flag is false.
        if (isLogin) {
            return;
        } else {
            if (bean.getJumpType().equals("-1")) {
                Utils.showCenterToast(view.getContext(), "敬请期待！");
                return;
            }
            if (!TextUtils.isEmpty(bean.getJumpUrl())) {
                // "LoginOut" is handed to onLogoutClick with no stat event and no jump; with no
                // listener set, the tap is dropped.
                if (bean.getJumpUrl().equals("LoginOut")) {//退出登录
                    if(titleClickListener == null)
                        return;
                    titleClickListener.onLogoutClick();
                } else {//非退出登录
                    StatService.onEvent(view.getContext(), "mine", bean.getTitle(), 1);
                    JumpHelperUtils.jumpTo(view.getContext(), bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
                }
            }
        }
    }


    public void handleFloorClick(View view, MineFloorResponse.IndexFloorInfoBean bean) {
        if (bean == null) return;

        // Same "-1" and non-empty-URL checks as the detail handler, but with no special URLs.
        if (bean.getJumpType().equals("-1")) {
            Utils.showCenterToast(view.getContext(), "敬请期待！");
            return;
        }

        if (!TextUtils.isEmpty(bean.getJumpUrl())) {
            StatService.onEvent(view.getContext(), "mine", bean.getTitle(), 1);
            JumpHelperUtils.jumpTo(view.getContext(), bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
        }
    }


    /**
     * 处理标题模块的点击回调
     */
    public void onRefreshClick(View view){
        // Refresh taps only forward to the listener, so nothing happens until
        // setTitleClickListener has been called.
        if(titleClickListener == null)
            return;
        titleClickListener.onRefresh();
    }

    /**
     * Null until setTitleClickListener is called; the refresh, clear-cache and logout paths each
     * null-check it, and one listener serves all three.
     */
    comonTitleClick titleClickListener;

    public void setTitleClickListener(comonTitleClick titleClickListener){
        this.titleClickListener = titleClickListener;
    }

    /**
     * 我的标题模块的点击事件
     */
    public interface comonTitleClick{

        /**
         * Called from onRefreshClick.
         */
        void onRefresh();

        /**
         * Called when a floor detail's jump URL equals "ClearCache".
         */
        void onClearCacheClick();

        /**
         * Called when a floor item's jump URL equals "LoginOut" and the isLogin flag passed in is
         * false.
         */
        void onLogoutClick();

    }
}
