/*
 * Lists contact book entries in a RecyclerView. An entry with no mobile number is a group and is
 * shown with an icon; an entry with a number is a person. When the hosting CommunicateActivity has
 * communicateType set, person rows show a select label instead of the arrow. selectByMobile
 * toggles one person as the choice and records its mobile and book name for the getters. Each bind
 * resets the row views before setting them, because holders are recycled.
 */
package com.lanvovia.qhmcc.ui.adapter.communicate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.ItemCommunicateBinding;
import com.lanvovia.qhmcc.mvp.view.CommunicateEventAdapter;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class CommunicateAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<GroupDetailsResponse.ListBean> items;
    CommunicateEventAdapter eventAdapter;
    /**
     * Mobile of the entry last turned on by selectByMobile, an empty string after it was turned
     * off, and null before any selection.
     */
    private String selectedMobile;
    private String selectedBookName;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public String getSelectedMobile() {
        return selectedMobile;
    }

    public String getSelectedBookName() {
        return selectedBookName;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CommunicateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        eventAdapter = new CommunicateEventAdapter();
    }

    public void setItems(List<GroupDetailsResponse.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating through DataBindingUtil ties the binding to the root view, which
        // onBindViewHolder fetches back with getBinding instead of keeping it in the holder.
        ItemCommunicateBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_communicate, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemCommunicateBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.setListBean(items.get(position));
        binding.setEventAdapter(eventAdapter);
        bindItemState(binding, items.get(position));
        binding.executePendingBindings();
    }

    /**
     * Starts from person-row defaults with all extras hidden, so nothing set for a previous bean
     * on this recycled view remains. An empty mobile then marks a group row and a non-empty one a
     * person row.
     */
    void bindItemState(ItemCommunicateBinding binding, GroupDetailsResponse.ListBean bean) {
        binding.avatarView.setVisibility(View.INVISIBLE);
        binding.bookNameView.setVisibility(View.GONE);
        binding.rightImage.setVisibility(View.VISIBLE);
        binding.selectView.setVisibility(View.GONE);
        // A group's icon is picked by matching its name against the three group labels.
        if (TextUtils.isEmpty(bean.getBookMobile())) {
            binding.avatarView.setVisibility(View.VISIBLE);
            if (bean.getBookName().equals(Config.COMMUNICATE.groupLabels[0])) {
                binding.avatarView.setBackgroundResource(R.mipmap.txl_jtw);
            } else if (bean.getBookName().equals(Config.COMMUNICATE.groupLabels[1])) {
                binding.avatarView.setBackgroundResource(R.mipmap.txl_chf_hy);
            } else if (bean.getBookName().equals(Config.COMMUNICATE.groupLabels[2])) {
                binding.avatarView.setBackgroundResource(R.mipmap.txl_sgll_hy);
            }
        } else {
            binding.bookNameView.setVisibility(View.VISIBLE);
            // The cast requires the host to be a CommunicateActivity; in select mode the arrow
            // gives way to the label, whose text and background follow the checked flag.
            if (((CommunicateActivity) context).communicateType) {
                binding.rightImage.setVisibility(View.GONE);
                binding.selectView.setVisibility(View.VISIBLE);
                if (bean.isChecked()) {
                    binding.selectView.setBackgroundResource(R.drawable.shape_communicate_selector);
                    binding.selectView.setText("已选中");
                } else {
                    binding.selectView.setBackgroundResource(R.drawable.shape_communicate_no_selector);
                    binding.selectView.setText("选择");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Walks every entry synchronously: an entry whose mobile equals the argument flips its checked
     * flag, and all others are cleared. With distinct mobiles this leaves at most one entry
     * checked. Example: with A checked, selecting B clears A, checks B and records B; selecting B
     * again unchecks it and sets both fields to empty strings. If nothing matches, all entries are
     * cleared but the fields keep their old values.
     */
    public void selectByMobile(String mobile) {
        if (items == null || items.size() == 0) {
            return;
        }
        Observable.from(items).subscribe(new Observer<GroupDetailsResponse.ListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupDetailsResponse.ListBean listBean) {
                updateSelection(listBean);
            }

            public void updateSelection(GroupDetailsResponse.ListBean listBean) {
                if (TextUtils.equals(listBean.getBookMobile(), mobile)) {
                    if (!listBean.isChecked()) {
                        selectedMobile = mobile;
                        selectedBookName = listBean.getBookName();
                    } else {
                        selectedMobile = "";
                        selectedBookName = "";
                    }
                    listBean.setChecked(!listBean.isChecked());
                } else {
                    listBean.setChecked(false);
                }
            }
        });
        // Redraws every row so that the labels of both the old and the new selection update.
        notifyDataSetChanged();
    }
}
