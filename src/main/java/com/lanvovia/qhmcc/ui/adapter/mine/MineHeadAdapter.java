/*
 * Provides the single header row of a vlayout page, showing login state and profile data together
 * with the shared event handler. setUserInfo stores the profile and refreshes. setHeadImageUrl
 * edits the stored profile's picture in place, so it only has an effect after setUserInfo. Each
 * bind reads the login flag fresh from preferences, then updateVisibility reveals the slots whose
 * data is present.
 */
package com.lanvovia.qhmcc.ui.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.databinding.ItemMineFrgHeadBinding;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;
import com.lanvovia.qhmcc.util.PreferencesUtils;

public class MineHeadAdapter extends DelegateAdapter.Adapter<MineHeadAdapter.ItemViewHolder> {

    private UserInfoResponse userInfo;
    private LayoutHelper layoutHelper;
    private MineAdapterEventHandler eventHandler;

    public MineHeadAdapter(LayoutHelper layoutHelper, MineAdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    /**
     * 更新我的头像图片
     *
     * @param url 网络资源地址
     */
    public void setHeadImageUrl(String url) {
        // With no stored profile there is nothing to edit, so the call does nothing. An empty url
        // is also ignored and leaves the current picture.
        if (userInfo != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Changes the picture object held by userInfo, so the new url shows on the rebind that
            // the next line triggers.
            userInfo.getPicUrl().setImageUrl(url);
            notifyDataSetChanged();
        }
    }

    /**
     * 更新或刷新用户信息
     *
     * @param userInfo 更新用户信息
     */
    public void setUserInfo(UserInfoResponse userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_mine_frg_head:
                // Login state comes from preferences at bind time, not from userInfo, so the two
                // are read independently and may disagree.
                holder.binding.setIsLogin(PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext()));
                holder.binding.setEventHandler(eventHandler);
                holder.binding.setUserInfo(userInfo);
                updateVisibility(holder);
                holder.binding.executePendingBindings();
                break;
        }
    }

    /**
     * For each of the four slots, non-empty data shows the slot's layout and hides its bar.
     * Nothing here moves them back. With a null userInfo or empty data, the views keep whatever
     * visibility they already have.
     */
    void updateVisibility(ItemViewHolder holder) {
        if (userInfo == null)
            return;

        if (!TextUtils.isEmpty(userInfo.getFirstItem().getData())) {
            holder.binding.userOneLayout.setVisibility(View.VISIBLE);
            holder.binding.userOneBar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfo.getSecondItem().getData())) {
            holder.binding.userTwoLayout.setVisibility(View.VISIBLE);
            holder.binding.userTwoBar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfo.getThirdItem().getData())) {
            holder.binding.userThreeLayout.setVisibility(View.VISIBLE);
            holder.binding.userThreeBar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfo.getFourthItem().getData())) {
            holder.binding.userFourLayout.setVisibility(View.VISIBLE);
            holder.binding.userFourBar.setVisibility(View.GONE);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row, even before userInfo arrives, so the header can show login state and
        // take events with no profile.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the only view type, which the switch in onBindViewHolder
        // matches.
        return R.layout.item_mine_frg_head;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemMineFrgHeadBinding binding;

        public static ItemViewHolder create(ViewGroup viewGroup) {
            ItemMineFrgHeadBinding binding = ItemMineFrgHeadBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemMineFrgHeadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
