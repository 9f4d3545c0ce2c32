/*
 * Fills a vlayout grid section with one data-bound cell per floor detail entry, each cell bound to
 * the shared event handler. Cell placement comes from the GridLayoutHelper given to the
 * constructor and returned unchanged from onCreateLayoutHelper. setItems replaces the backing list
 * and rebinds every cell. Before that call the list is empty, and a null list also gives no cells.
 */
package com.lanvovia.qhmcc.ui.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemMineFrgGridBinding;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;

import java.util.LinkedList;
import java.util.List;

public class MineGridAdapter extends DelegateAdapter.Adapter<MineGridAdapter.ItemViewHolder> {
    private GridLayoutHelper gridHelper;
    private MineAdapterEventHandler eventHandler;

    /**
     * Starts as an empty list so counting and binding work before setItems is called.
     */
    private List<MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items = new LinkedList<>();

    /**
     * Replaces the reference rather than copying it. notifyDataSetChanged rebinds all cells, since
     * no finer change events are sent.
     */
    public void setItems(List<MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MineGridAdapter(GridLayoutHelper gridHelper, MineAdapterEventHandler eventHandler) {
        this.gridHelper = gridHelper;
        this.eventHandler = eventHandler;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_mine_frg_grid:
                // The position indexes straight into items. This holds because getItemCount
                // reports items.size(); for example, position 3 binds the fourth entry.
                holder.binding.setFloorDetail(items.get(position));
                holder.binding.setHandler(eventHandler);
                holder.binding.executePendingBindings();
                break;
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Reusing the layout id as the view type gives one shared pool of holders for every cell.
        return R.layout.item_mine_frg_grid;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemMineFrgGridBinding binding;

        public static ItemViewHolder create(ViewGroup viewGroup) {
            ItemMineFrgGridBinding binding = ItemMineFrgGridBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemMineFrgGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
