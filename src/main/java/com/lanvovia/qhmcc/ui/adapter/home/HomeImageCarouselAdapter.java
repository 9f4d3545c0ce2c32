/*
 * Shows a floor as one horizontally scrolling row, filled by calls on the binding's scrollLayout
 * rather than by binding variables. setFloorInfo stores the floor and triggers a rebind. On bind
 * the layout is cleared, refilled with the floor's detail entries and given this adapter as its
 * click listener. Taps come back through onFloorItemClick and go on to the AdapterEventHandler
 * with the tapped view and entry.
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
import com.lanvovia.qhmcc.databinding.ItemHomeFrgImageCarouselBinding;
import com.lanvovia.qhmcc.mvp.contract.IHorizScrllLayOnClickListener;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

public class HomeImageCarouselAdapter extends DelegateAdapter.Adapter implements IHorizScrllLayOnClickListener {
    private LayoutHelper layoutHelper;
    private AdapterEventHandler eventHandler;
    /**
     * Null until setFloorInfo is called; getItemCount returns 0 while it is null.
     */
    private HomeFloorResponse.IndexFloorInfoBean floorInfo;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public HomeImageCarouselAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    public void setFloorInfo(HomeFloorResponse.IndexFloorInfoBean floorInfo) {
        this.floorInfo = floorInfo;
        notifyDataSetChanged();
    }

    public ItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.item_home_frg_image_carousel) {
            // This adapter sets no binding variables; the row content comes from the scroll layout
            // calls that follow.
            holder.binding.executePendingBindings();
            // Clears the children left by an earlier bind, so a rebind or recycled holder does not
            // keep old entries beside the new ones.
            holder.binding.scrollLayout.removeAllViews();
            // floorInfo is non-null here, since the row only exists once a floor has been set.
            holder.binding.scrollLayout.fillItems(floorInfo.getFloorDetailList());
            // Registered on every bind, so the current layout reports taps to this adapter.
            holder.binding.scrollLayout.setiHorizScrllLayOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null floor keeps bindItemViewHolder from calling getFloorDetailList on
        // null.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onFloorItemClick(View view, HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetail) {
        // Passes the tap through unchanged; this adapter adds no handling of its own.
        eventHandler.handleFloorDetailClick(view, floorDetail);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type.
        return R.layout.item_home_frg_image_carousel;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemHomeFrgImageCarouselBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            // attachToParent is false because RecyclerView attaches the row itself.
            ItemHomeFrgImageCarouselBinding itemBinding = ItemHomeFrgImageCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(itemBinding);
        }

        public ItemViewHolder(ItemHomeFrgImageCarouselBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

}
