/*
 * Supplies at most one title row to a vlayout DelegateAdapter, binding a floor description, a
 * show-title flag and the event handler into it. The layout helper given to the constructor is
 * handed back unchanged to place the row. Without floor info the adapter reports zero items and
 * adds no row.
 */
package com.lanvovia.qhmcc.ui.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemCommonMineTitleBinding;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;

public class ComonTitleAdapter extends DelegateAdapter.Adapter<ComonTitleAdapter.ItemViewHolder> {


    /**
     * Set only in the constructor, so showing another floor takes a new adapter.
     */
    MineFloorResponse.IndexFloorInfoBean floorInfo;
    boolean showTitle;

    private LayoutHelper layoutHelper;
    MineAdapterEventHandler eventHandler;

    public ComonTitleAdapter(LayoutHelper layoutHelper, MineFloorResponse.IndexFloorInfoBean floorInfo, MineAdapterEventHandler eventHandler, boolean showTitle) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
        this.floorInfo = floorInfo;
        this.showTitle = showTitle;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The only view type is this layout id, so this case always matches.
        // executePendingBindings applies the values at once rather than on the next frame.
        switch (getItemViewType(position)) {
            case R.layout.item_common_mine_title:
                holder.binding.setFlag(showTitle);
                holder.binding.setFloorInfo(floorInfo);
                holder.binding.setEventHandler(eventHandler);
                holder.binding.executePendingBindings();
                break;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One row when floor info exists, none when it is null.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids differ per layout, so the view types of the adapters in this package
        // do not collide when they share one RecyclerView.
        return R.layout.item_common_mine_title;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemCommonMineTitleBinding binding;

        public static ItemViewHolder create(ViewGroup viewGroup) {
            // Inflated without attaching to the parent, because RecyclerView attaches the holder's
            // root itself.
            ItemCommonMineTitleBinding binding = ItemCommonMineTitleBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemCommonMineTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
