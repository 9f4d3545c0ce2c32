/*
 * Builds the single banner row at the top of the home list: an ad carousel of floor details whose
 * header shows a flow bar (bar1), a bill bar (bar2) and a login status text. The header binding is
 * inflated once in the constructor and kept for the adapter's life, so setUserInfo can refresh the
 * bars at any time through updateBannerViews, whether or not the row has been bound.
 * setFloorDetailList swaps the carousel data and triggers a rebind. The rebind attaches the
 * header, shows or hides the flow part by login state and sets the click listeners. Taps on
 * carousel items come back through onClick and go to the AdapterEventHandler.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.baidu.mobstat.StatService;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeBannerFlowBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgAdbannerBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.HomeADBanner;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter implements HomeADBanner.BarClickLentener {
    private LayoutHelper layoutHelper;
    AdapterEventHandler eventHandler;
    Context context;
    UserInfoResponse userInfo;
    /**
     * Static, so the list is shared by every instance of this adapter, and setFloorDetailList on
     * any instance replaces it for all of them.
     */
    private static List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorDetails = new LinkedList<>();
    /**
     * Header binding inflated once with no parent; bindItemViewHolder hands its root to the banner
     * as the head view.
     */
    ItemHomeBannerFlowBinding bannerBinding;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public HomeBannerAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler, Context context) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
        this.context = context;
        // Inflating here, before any bind, lets setUserInfo fill the header views even before the
        // row has been displayed.
        bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_banner_flow, null, false);
    }

    public void setFloorDetailList(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorDetails) {
        HomeBannerAdapter.floorDetails = floorDetails;
        // The rebind hands the new list to the banner through setData.
        notifyDataSetChanged();
    }

    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
        // Updates the header views directly instead of notifying, since the bars live in
        // bannerBinding, not in the row binding.
        updateBannerViews();
    }

    public ItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.item_home_frg_adbanner) {
            holder.binding.banner.setHeadView(bannerBinding.getRoot());
            // Login state is read on each bind, so the flow part follows a login or logout at the
            // next rebind.
            bannerBinding.setFlowVisible(PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext()));
            holder.binding.banner.setData(floorDetails);
            // Registers this adapter so onClick receives the banner item taps.
            holder.binding.banner.setmBarClickLentener(this);
            holder.binding.executePendingBindings();
            // Listeners are set again on every bind, and each call replaces the previous listener
            // on the same view.
            bindClickListeners();
        }
    }

    void updateBannerViews() {
        // Without user info the header keeps whatever it showed before.
        if (userInfo == null) return;
        // The end time is shown after a fixed label; when it is empty the hint text keeps its
        // previous text.
        if (!TextUtils.isEmpty(userInfo.getEndTime())) {
            bannerBinding.hintText.setText("截止  " + userInfo.getEndTime());
        }
        // Each bar1 field falls back to dashes when its source object is null or its string empty:
        // a null top flow gives the title "- -" and the surplus value "－－".
        if (userInfo.getTopFLow() != null && !TextUtils.isEmpty(userInfo.getTopFLow().getNote())) {
            bannerBinding.bar1.setTitle(userInfo.getTopFLow().getNote());
        } else {
            bannerBinding.bar1.setTitle("- -");
        }
        if (userInfo.getTopFLow() != null && !TextUtils.isEmpty(userInfo.getTopFLow().getData())) {
            bannerBinding.bar1.setSurplusFlowValue(userInfo.getTopFLow().getData());
        } else {
            bannerBinding.bar1.setSurplusFlowValue("－－");
        }
        if (userInfo.getBotomFLow() != null && !TextUtils.isEmpty(userInfo.getBotomFLow().getData())) {
            bannerBinding.bar1.setGiveFlowValue(userInfo.getBotomFLow().getData());
        } else {
            bannerBinding.bar1.setGiveFlowValue("－－");
        }
        if (userInfo.getBotomFLow() != null && !TextUtils.isEmpty(userInfo.getBotomFLow().getNote())) {
            bannerBinding.bar1.setUnit(userInfo.getBotomFLow().getNote());
        } else {
            bannerBinding.bar1.setUnit("- -");
        }
        bannerBinding.bar1.setCurrentValues(userInfo.getLLBFB());


        if (userInfo.getTotalBill() != null && !TextUtils.isEmpty(userInfo.getTotalBill().getNote())) {
            bannerBinding.bar2.setTitle(userInfo.getTotalBill().getNote());
        } else {
            bannerBinding.bar2.setTitle("- -");
        }
        if (userInfo.getTotalBill() != null && !TextUtils.isEmpty(userInfo.getTotalBill().getData())) {
            // A unit of "0" shows placeholder dashes instead of the amount; otherwise data and
            // unit are joined, so data "12" with unit "X" gives "12X". When data is empty the
            // bar's value is left as it was.
            if (TextUtils.equals(userInfo.getTotalBill().getUnit(), "0")) {
                bannerBinding.bar2.setSurplusFlowValue("－－");
            } else {
                bannerBinding.bar2.setSurplusFlowValue(userInfo.getTotalBill().getData() + userInfo.getTotalBill().getUnit());
            }
        }
        if (userInfo.getBotomBill() != null && !TextUtils.isEmpty(userInfo.getBotomBill().getNote())) {
            bannerBinding.bar2.setUnit(userInfo.getBotomBill().getNote());
        } else {
            bannerBinding.bar2.setUnit("- -");
        }
        if (userInfo.getBotomBill() != null && !TextUtils.isEmpty(userInfo.getBotomBill().getData())) {
            // Same unit rule as the total bill, applied to the bottom bill's give value.
            if (TextUtils.equals(userInfo.getBotomBill().getUnit(), "0")) {
                bannerBinding.bar2.setGiveFlowValue("－－");
            } else {
                bannerBinding.bar2.setGiveFlowValue(userInfo.getBotomBill().getData() + userInfo.getBotomBill().getUnit());
            }
        }
        // bar2's current value is 100 minus the percentage from getHFBFB, computed in BigDecimal,
        // so 30 gives 70.0. A value whose text does not parse as a number throws, is caught, and
        // leaves bar2's value as it was.
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(userInfo.getHFBFB()));
            BigDecimal b2 = new BigDecimal("100");
            bannerBinding.bar2.setCurrentValues(b2.subtract(b1).floatValue());
        } catch (Exception e) {
        }
    }

    /**
     * Each listener reads userInfo when clicked, so it acts on the latest value passed to
     * setUserInfo, not the one present at bind time.
     */
    void bindClickListeners() {
        bannerBinding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login route through ARouter with scale in and out animations.
                ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim).navigation();
            }
        });
        bannerBinding.bar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns quietly when no user info or top flow exists yet.
                if (userInfo == null || userInfo.getTopFLow() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfo.getTopFLow().getNote())) {
                    // Logs a "banner" event labeled with the note and a count of 1 before any
                    // jump, so a tap is counted even when no jump URL is set.
                    StatService.onEvent(context, "banner", userInfo.getTopFLow().getNote(), 1);
                }
                if (!TextUtils.isEmpty(userInfo.getTopFLow().getJumpUrl())) {
                    JumpHelperUtils.jumpTo(context, "1", userInfo.getTopFLow().getJumpUrl(), "1", null);
                }

            }
        });
        bannerBinding.bar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as bar1, driven by the total bill entry.
                if (userInfo == null || userInfo.getTotalBill() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfo.getTotalBill().getNote())) {
                    StatService.onEvent(context, "banner", userInfo.getTotalBill().getNote(), 1);
                }
                if (!TextUtils.isEmpty(userInfo.getTotalBill().getJumpUrl())) {
                    JumpHelperUtils.jumpTo(context, "1", userInfo.getTotalBill().getJumpUrl(), "1", null);
                }
            }
        });
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public int getItemCount() {
        // Always one row, even with an empty detail list, so the header bars still show.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_frg_adbanner;
    }

    @Override
    public void onClick(Object entity, View view) {
        // The cast assumes the banner reports FloorDetailListBean entities, the type passed to
        // setData; any other type throws ClassCastException.
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean detailBean = (HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean) entity;
        eventHandler.handleFloorDetailClick(view, detailBean);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemHomeFrgAdbannerBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            ItemHomeFrgAdbannerBinding itemBinding = ItemHomeFrgAdbannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(itemBinding);
        }

        public ItemViewHolder(ItemHomeFrgAdbannerBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

}
