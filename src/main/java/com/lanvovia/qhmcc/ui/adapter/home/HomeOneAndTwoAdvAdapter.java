/*
 * Shows one home floor in the one-plus-two advertisement layout as a single data-bound row inside
 * a vlayout DelegateAdapter. The row exists only after setFloorInfo has supplied a floor, and each
 * call replaces the floor and redraws. Binding hands the floor and the shared event handler to the
 * layout's binding, which then fills its views. The constructor's layout helper is returned to
 * vlayout to position the row.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgOneTwoAdvBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

public class HomeOneAndTwoAdvAdapter extends DelegateAdapter.Adapter {
    /**
     * Null until a floor is set; while it is null there is no row to bind.
     */
    HomeFloorResponse.IndexFloorInfoBean floorInfo;

    private LayoutHelper layoutHelper;

    AdapterEventHandler eventHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches what onCreateViewHolder returns.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeOneAndTwoAdvAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    /**
     * 设置楼层数据并作更新
     *
     * @param floorInfo 楼层信息
     */
    public void setFloorInfo(HomeFloorResponse.IndexFloorInfoBean floorInfo) {
        this.floorInfo = floorInfo;
        // A full refresh covers the change from no row to one row and the replacement of an
        // existing floor.
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // The view type is a constant, so this branch runs on every bind.
            case R.layout.item_home_frg_one_two_adv: {
                holder.binding.setFloorInfo(floorInfo);
                holder.binding.setHandler(eventHandler);
                // Flushes the binding now so the row shows the current floor as soon as it is
                // bound.
                holder.binding.executePendingBindings();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 or 1, because the whole floor is drawn as one row.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_frg_one_two_adv;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemHomeFrgOneTwoAdvBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            // The view is not attached here; RecyclerView attaches it to the parent.
            ItemHomeFrgOneTwoAdvBinding binding = ItemHomeFrgOneTwoAdvBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemHomeFrgOneTwoAdvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
