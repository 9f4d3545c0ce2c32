/*
 * Backs a list view whose rows are single text lines taken from a raw List that can mix
 * SearchResultItem objects and plain strings. getView inflates item_search only when no recycled
 * row is given, caches its TextView in a SearchViewHolder stored as the row's tag, and then fills
 * that TextView from whichever kind of item sits at the position.
 */
package com.lanvovia.qhmcc.ui.activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.search.model.SearchResultItem;

import java.util.List;

public class SearchAdapter extends BaseAdapter{
    private Context mContext;
    /**
     * Raw list whose elements are shown when they are SearchResultItem or String; a null list
     * makes the adapter report zero rows.
     */
    private List mSearchList;

    public SearchAdapter(Context context, List list){
        this.mContext = context;
        this.mSearchList = list;
    }

    @Override
    public int getCount() {
        return mSearchList != null ? mSearchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSearchList != null ? mSearchList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder searchViewHolder = null;

        if(convertView == null){
            searchViewHolder = new SearchViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
            searchViewHolder.textView = (TextView) convertView.findViewById(R.id.item_search_tv);
            convertView.setTag(searchViewHolder);
        }else{
            searchViewHolder = (SearchViewHolder) convertView.getTag();
        }

        // Items of any other type set no text, so a recycled row keeps whatever text it showed
        // last.
        if(getItem(position) instanceof SearchResultItem){
            SearchResultItem searchResultItem = (SearchResultItem) getItem(position);
            searchViewHolder.textView.setText(searchResultItem.getTitle());
        }else if(getItem(position) instanceof String){
            String searchHistoryItem = (String)getItem(position);
            searchViewHolder.textView.setText(searchHistoryItem);
        }

        return convertView;
    }
}
