/*
 * Lists the advertisement entries of a home floor as one data-bound row per entry, inside a
 * vlayout DelegateAdapter. setItems swaps in a new list and refreshes the view, and getItemCount
 * follows that list's size. Each bind passes the entry at its position, together with the shared
 * event handler, to the row's binding. The layout helper from the constructor is returned to
 * vlayout, which arranges the rows.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeOneAdvBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * 广告列表，每个子项对应一条广告数据
 */
public class HomeOneAdvAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts empty so the count is 0 before any data arrives; setItems replaces it with the
     * caller's list.
     */
    private List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items = new LinkedList<>();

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

    public HomeOneAdvAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    /**
     * 获取广告数据并作更新
     *
     * @param items 广告数据集合
     */
    public void setItems(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items) {
        // The list may be null, and getItemCount then reports 0 rows.
        this.items = items;
        // Refreshes every row, because the list may differ in both size and content.
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    /**
     * 数据绑定
     *
     * @param holder   ItemViewHolder实例
     * @param position 数据位置
     */
    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_home_one_adv: {
                // Positions run from 0 to items.size()-1 as set by getItemCount; with 3 entries,
                // positions 0, 1 and 2 each bind their own entry.
                holder.binding.setFloorDetail(items.get(position));
                holder.binding.setHandler(eventHandler);
                // Binds at once, so a recycled row never briefly shows its previous advertisement.
                holder.binding.executePendingBindings();
                break;
            }
        }
    }

    /**
     * 子项个数
     *
     * @return 集合数目
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so all positions share one kind of holder.
        return R.layout.item_home_one_adv;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemHomeOneAdvBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            ItemHomeOneAdvBinding binding = ItemHomeOneAdvBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemHomeOneAdvBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
