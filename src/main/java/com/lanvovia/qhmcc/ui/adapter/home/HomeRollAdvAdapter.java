/*
 * Shows a single row whose text widget rolls through the detail entries of one home floor, inside
 * a vlayout DelegateAdapter. setFloorInfo stores the floor and refreshes, and the row exists only
 * while a floor is set. Binding fills the data binding, gives the floor's detail list and timing
 * values to the rolling text, and registers this adapter as its click listener. A click on a
 * rolled entry returns through onItemRollClick, which casts the entry to a floor detail and passes
 * it with the clicked view to the event handler.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeRollAdvBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.RollAdvTextLayout;

/**
 * 滚动广告
 */

public class HomeRollAdvAdapter extends DelegateAdapter.Adapter implements RollAdvTextLayout.onItemRollClickLitener {

    /**
     * Null until setFloorInfo; getItemCount reports no row while it is null.
     */
    private HomeFloorResponse.IndexFloorInfoBean floorInfo;

    private LayoutHelper layoutHelper;

    private AdapterEventHandler eventHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeRollAdvAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    /**
     * 获取数据并更新
     */
    public void setFloorInfo(HomeFloorResponse.IndexFloorInfoBean floorInfo) {
        this.floorInfo = floorInfo;
        // Redraws the row so the rolling text receives the new detail list.
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_home_roll_adv: {
                // floorInfo is non-null here, because getItemCount returns 0 while it is null and
                // no position is bound.
                holder.binding.setFloorInfo(floorInfo);

                //设置滚动文本
                holder.binding.rollText.setmTexts(floorInfo.getFloorDetailList());
                holder.binding.rollText.setmInterval(500);
                holder.binding.rollText.setmDuration(1000);
                // Registering this adapter sends clicks on rolled entries to onItemRollClick
                // below.
                holder.binding.rollText.setOnClickLitener(this);

                holder.binding.setHandler(eventHandler);
                holder.binding.executePendingBindings();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The floor is drawn as one row, so the count is 0 or 1.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_roll_adv;
    }

    @Override
    public void onItemRollClick(Object item, View view) {
        // The cast relies on the widget reporting entries from the list passed to setmTexts, which
        // comes from getFloorDetailList.
        HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean bean = (HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean) item;
        // The event handler comes from the constructor, so the click is handled by whatever
        // created this adapter.
        eventHandler.handleFloorDetailClick(view, bean);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemHomeRollAdvBinding binding; // view databinding

        public static ItemViewHolder create(ViewGroup parent) {
            ItemHomeRollAdvBinding binding = ItemHomeRollAdvBinding.inflate(LayoutInflater.from(parent
                    .getContext()), parent, false); // inflate view
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemHomeRollAdvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
