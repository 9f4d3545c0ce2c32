/*
 * Feeds a ListView with push notification records, one data-bound row per JPushInfo, each bound to
 * the shared event listener. setMessages swaps in a new list and refreshes, and a null list shows
 * as empty.
 */
package com.lanvovia.qhmcc.ui.adapter.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.jpush.JPushInfo;
import com.lanvovia.qhmcc.databinding.ItemSystemMsgBinding;
import com.lanvovia.qhmcc.mvp.view.MsgCenterAdapterEvent;

import java.util.List;

public class SystemMsgAdapter extends BaseAdapter {


    protected LayoutInflater inflater;
    /**
     * Kept by reference, not copied. Replacing it needs setMessages so the view is told to
     * refresh.
     */
    List<JPushInfo> messages;
    ItemSystemMsgBinding binding;
    MsgCenterAdapterEvent eventListener;

    public SystemMsgAdapter(Context context, MsgCenterAdapterEvent eventListener) {
        inflater = LayoutInflater.from(context);
        this.eventListener = eventListener;
    }

    public void setMessages(List<JPushInfo> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The binding lives in the row's tag, so recycled rows only rebind data and never inflate
        // again.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_system_msg, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ItemSystemMsgBinding) view.getTag();
        }
        JPushInfo item = (JPushInfo) getItem(i);
        binding.setPushInfo(item);
        binding.setAdapterEvent(eventListener);
        return view;
    }
}
