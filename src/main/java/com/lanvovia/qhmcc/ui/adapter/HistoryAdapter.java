/*
 * Shows a list of strings as rows in a vlayout DelegateAdapter section, each row using the
 * item_option_login_edit data binding. The layout helper and click handler are fixed at
 * construction, and setItems swaps the list and refreshes it. Every position reports the same view
 * type, so onCreateViewHolder always inflates that one row layout and bindHeader always fills it.
 */
package com.lanvovia.qhmcc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.ItemOptionLoginEditBinding;
import com.lanvovia.qhmcc.ui.widget.HistoryLayout;

import java.util.List;

public class HistoryAdapter extends DelegateAdapter.Adapter {
    private List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    private LayoutHelper layoutHelper;
    private HistoryLayout.HistoryAdapterHandler handler;

    public HistoryAdapter(LayoutHelper layoutHelper, HistoryLayout.HistoryAdapterHandler handler) {
        this.layoutHelper = layoutHelper;
        this.handler = handler;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ItemOptionLoginEditBinding binding;

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
         */
        public static HeaderViewHolder inflate(ViewGroup parent) {
            ItemOptionLoginEditBinding binding = ItemOptionLoginEditBinding.inflate(LayoutInflater.from(parent
                    .getContext()), parent, false);
            return new HeaderViewHolder(binding);
        }

        public HeaderViewHolder(ItemOptionLoginEditBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return HeaderViewHolder.inflate(parent);
    }

    /**
     * Binds the string, its position as the count, and the shared handler; executePendingBindings
     * applies them at once, so a recycled row shows the new text on its first frame.
     */
    public void bindHeader(HeaderViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        ItemOptionLoginEditBinding binding = viewHolder.binding;
        if (viewType == R.layout.item_option_login_edit) {
            binding.setText(items.get(position));
            binding.setCount(position);
            binding.setHandler(handler);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // The list is null until setItems is called, and reporting zero keeps binding from reading
        // it.
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The layout id doubles as the view type, which is why bindHeader compares against it.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_option_login_edit;
    }
}
