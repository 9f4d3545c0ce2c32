/*
 * Shows one title row for a single home floor inside a vlayout DelegateAdapter list. The floor,
 * layout helper and AdapterEventHandler all come through the constructor, and no setter exists, so
 * showing a different floor means building a new adapter. onCreateViewHolder inflates the row's
 * data binding, and onBindViewHolder hands it the floor and the handler.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemCommonTitleBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

public class ComonTitleAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    /**
     * Passed to the row binding on every bind, together with the floor.
     */
    AdapterEventHandler eventHandler;
    HomeFloorResponse.IndexFloorInfoBean floorInfo;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ComonTitleAdapter(LayoutHelper layoutHelper, HomeFloorResponse.IndexFloorInfoBean floorInfo, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
        this.floorInfo = floorInfo;
    }

    public ItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ComonTitleAdapter.ItemViewHolder holder, int position) {
        // getItemViewType returns this same constant for every position, so the check always
        // passes.
        if (getItemViewType(position) == R.layout.item_common_title) {
            holder.binding.setFloorInfo(floorInfo);
            holder.binding.setEventHandler(eventHandler);
            // Flushes the bindings now, so the recycled row is measured with this floor's values
            // rather than waiting for the next frame.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null floor gives zero rows, so bindItemViewHolder never runs without data; otherwise
        // there is exactly one title row.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so each adapter shown here gets its own
        // type.
        return R.layout.item_common_title;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemCommonTitleBinding binding;

        public static ComonTitleAdapter.ItemViewHolder create(ViewGroup parent) {
            // Inflates with attachToParent false because RecyclerView attaches the row itself.
            ItemCommonTitleBinding itemBinding = ItemCommonTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(itemBinding);
        }

        public ItemViewHolder(ItemCommonTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
