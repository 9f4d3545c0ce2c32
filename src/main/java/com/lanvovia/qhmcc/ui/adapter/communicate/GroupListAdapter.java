/*
 * Backs a ListView of groups with single-choice selection. getView reuses a recycled row's
 * binding, which is stored on the row as a tag. When selectable is set, each row shows a selected
 * or unselected icon based on its bean's select flag. selectItem clears every flag and then sets
 * one, and getSelectedItem scans the list to find it. getCount treats a null list as empty.
 */
package com.lanvovia.qhmcc.ui.adapter.communicate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupListResponse;
import com.lanvovia.qhmcc.databinding.ItemGrouplistBinding;
import com.lanvovia.qhmcc.mvp.view.CommunicateEventAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class GroupListAdapter extends BaseAdapter {
    /**
     * Holds the binding of whichever row getView handled last, not of any fixed row.
     */
    ItemGrouplistBinding binding;
    List<GroupListResponse.ListBean> items = new ArrayList<>();
    protected LayoutInflater inflater;
    CommunicateEventAdapter eventAdapter;
    private boolean selectable;

    public GroupListAdapter(Context context, boolean selectable) {
        this.selectable = selectable;
        inflater = LayoutInflater.from(context);
        eventAdapter = new CommunicateEventAdapter();
    }

    public void setItems(List<GroupListResponse.ListBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public List<GroupListResponse.ListBean> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes whenever the list does.
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_grouplist, parent, false);
            convertView = binding.getRoot();
            // Storing the binding on the row under a fixed key lets a recycled convertView skip
            // inflation.
            convertView.setTag(0x5000000, binding);
        } else {
            binding = (ItemGrouplistBinding) convertView.getTag(0x5000000);
        }
        GroupListResponse.ListBean listBean = (GroupListResponse.ListBean) getItem(position);
        binding.setListBean(listBean);
        // The bean is also tagged on the root layout, so a click on that view can recover its bean
        // without the position.
        binding.rootLayout.setTag(0x6000000, listBean);
        binding.setFlag(selectable);
        if (selectable) {
            if (listBean.isSelect()) {
                binding.arrowView.setImageResource(R.mipmap.single_choice_pre);
            } else {
                binding.arrowView.setImageResource(R.mipmap.single_choice);
            }
        }
        return convertView;
    }

    /**
     * Clears every item synchronously, then selects the one at position, so exactly one item is
     * selected afterwards; position must be within the list.
     */
    public void selectItem(int position) {
        Observable.from(items).subscribe(new Observer<GroupListResponse.ListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupListResponse.ListBean listBean) {
                clearSelect(listBean);
            }

            public void clearSelect(GroupListResponse.ListBean listBean) {
                listBean.setSelect(false);
            }
        });
        items.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list and keeps the last selected item it finds, or returns null when none is
     * selected.
     */
    public GroupListResponse.ListBean getSelectedItem() {
        int size = items.size();
        GroupListResponse.ListBean selectingItem = null;
        for (int i = 0; i < size; i++) {
            if (items.get(i).isSelect()) {
                selectingItem = items.get(i);
            }
        }
        return selectingItem;
    }
}
