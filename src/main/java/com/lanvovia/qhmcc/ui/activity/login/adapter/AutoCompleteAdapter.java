/*
 * Backs a suggestion drop-down with two lists: the full list given to the constructor, which
 * getAllItems returns, and the visible list mObjects, which getCount, getItem and getView read.
 * The adapter never fills mObjects itself, so it shows no rows until something else sets that
 * list, such as the filter created in getFilter. Each row shows the item's text and a remove image
 * whose click listener gets this adapter and the row's position.
 */
package com.lanvovia.qhmcc.ui.activity.login.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动补全适配器
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable{
	public static final int DEL_CLICK_ITEM_TAG = 1118481;
    /**
     * Rows currently shown. It may be null, and then getCount reports 0.
     */
    List mObjects;
    private Context context;
    int maxMatch = 5;
    private AutoCompleteFilter mFilter;
    /**
     * Full list passed to the constructor; getAllItems returns this same reference.
     */
    ArrayList mOriginalValues; 
    final Object mLock = new Object();
    Handler handler;
    public AutoCompleteAdapter(Context context,ArrayList objects,int maxMatch,Handler handler){
        this.context = context;
         mOriginalValues = objects;
        this.maxMatch = maxMatch;
        this.handler = handler;
    }
     public ArrayList getAllItems() {
            return mOriginalValues;
        }
    @Override
    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused after that, so every caller gets the same filter
        // bound to this adapter.
        if (mFilter == null) {
            mFilter = new AutoCompleteFilter(this);
        }
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so inflating and view lookup
        // happen only when no row is passed in.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.account_login_autocompletetextview_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.autocompletetextview_item_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.autocompletetextview_item_remove_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText((CharSequence) (mObjects.get(position)));
        // A fresh listener is attached on every bind because a recycled row may now stand at a
        // different position. Keeping the old listener would act on the position it was first made
        // for.
        holder.imageView.setOnClickListener(new ItemClickListener(AutoCompleteAdapter.this,position));
        return convertView;
    }
}
