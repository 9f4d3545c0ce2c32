/*
 * Shows the entries of a countdown advertisement floor as one data-bound row each, inside a
 * vlayout DelegateAdapter. setItems replaces the list, clears the timeFinished flag and refreshes
 * the view. getItemCount follows the list's size, and each bind passes the entry at its position,
 * together with the shared event handler, to the row's binding. The constructor's layout helper is
 * returned to vlayout to arrange the rows.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeThreeAdvBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.widget.BuyCountdownLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 倒计时广告
 */

public class HomeThreeAdvAdapter extends DelegateAdapter.Adapter implements BuyCountdownLayout.onTimeFinish {

    /**
     * Public flag that setItems sets back to false whenever a new list arrives.
     */
    public boolean timeFinished;

    LayoutHelper layoutHelper;
    AdapterEventHandler eventHandler;

    /**
     * Starts empty so no rows appear before setItems is called.
     */
    private List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items = new LinkedList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeThreeAdvAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }


    public void setItems(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items) {
        this.items = items;
        // Cleared before the refresh so the new rows start with the flag false.
        timeFinished = false;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_home_three_adv: {
                // Positions come from getItemCount, so with 2 entries positions 0 and 1 each bind
                // their own entry.
                holder.binding.setFloorDetail(items.get(position));
                holder.binding.setHandler(eventHandler);
                // Applies the binding right away so a reused row shows its new entry at once.
                holder.binding.executePendingBindings();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares this one layout, so the switch in bindItemViewHolder always matches.
        return R.layout.item_home_three_adv;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private field that bindItemViewHolder reads directly.
         */
        ItemHomeThreeAdvBinding binding;

        public ItemViewHolder(ItemHomeThreeAdvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static ItemViewHolder create(ViewGroup parent) {
            ItemHomeThreeAdvBinding binding = ItemHomeThreeAdvBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false);
            return new ItemViewHolder(binding);
        }

    }
}
