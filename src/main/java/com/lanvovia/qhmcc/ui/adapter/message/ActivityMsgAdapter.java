/*
 * Feeds a ListView with activity messages, one data-bound row per message, each row also bound to
 * the shared event listener. setMessages swaps in the list and refreshes. markRead then sets the
 * read flag on matching entries of that same list and refreshes again. Rows are recycled through
 * the view tag, so the binding field always holds the binding of the row returned last.
 */
package com.lanvovia.qhmcc.ui.adapter.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.databinding.ItemActivityMsgBinding;
import com.lanvovia.qhmcc.mvp.view.MsgCenterAdapterEvent;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class ActivityMsgAdapter extends BaseAdapter {
    protected LayoutInflater inflater;

    /**
     * Held by reference, not copied, so markRead changes the caller's objects. A null list counts
     * as empty.
     */
    List<ActivityMsgResponse.MsgBean> messages;
    ItemActivityMsgBinding binding;
    MsgCenterAdapterEvent eventListener;

    public ActivityMsgAdapter(Context context, MsgCenterAdapterEvent eventListener) {
        inflater = LayoutInflater.from(context);
        this.eventListener = eventListener;
    }

    public void setMessages(List<ActivityMsgResponse.MsgBean> messages) {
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
        // The position doubles as the id, so ids do not follow a message across setMessages calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // With no row to recycle, inflate the layout and keep its binding in the tag. Otherwise
        // reuse the binding stored there and skip inflation.
        if (view == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_activity_msg, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ItemActivityMsgBinding) view.getTag();
        }
        ActivityMsgResponse.MsgBean item = (ActivityMsgResponse.MsgBean) getItem(i);
        binding.setMsgBean(item);
        binding.setAdapterEvent(eventListener);
        return view;
    }

    /**
     * Sets isRead to 1 on every message when msgId is the literal "true", otherwise only on
     * messages whose id equals msgId. An empty list or empty id returns without a refresh.
     */
    public void markRead(final String msgId) {

        if (messages == null || messages.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        if (msgId.equals("true")) {
            // With no scheduler, Observable.from emits each element on this thread in order, so
            // all flags are set before the refresh below.
            Observable.from(messages).subscribe(new Observer() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    markItemRead((ActivityMsgResponse.MsgBean) o);
                }

                public void markItemRead(ActivityMsgResponse.MsgBean item) {
                    item.setIsRead(1);
                }
            });
        } else {
            Observable.from(messages).subscribe(new Observer() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    markItemRead((ActivityMsgResponse.MsgBean) o);
                }

                public void markItemRead(ActivityMsgResponse.MsgBean item) {

                    if (item.getMsgId().equals(msgId)) {//如果msgId一样，则将isRead设为1
                        item.setIsRead(1);
                    }
                }
            });
        }

        // Runs once after either branch so visible rows rebind with the new read flags.
        notifyDataSetChanged();
    }
}
