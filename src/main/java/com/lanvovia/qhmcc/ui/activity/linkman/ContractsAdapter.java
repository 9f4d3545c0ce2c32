/*
 * Holds the full contact list and a filtered copy, and draws rows only from the filtered one.
 * setContacts replaces the full list and resets the filter with an empty keyword. filter rebuilds
 * the shown rows and refreshes the list.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.ui.activity.linkman.model.ContractGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话本列表：每行一个联系人的姓名和号码；filter 只留姓名或号码含关键字的
 */
class ContractsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * all refers to the list passed to setContacts without copying it. shown holds the rows that
     * match the current keyword and is the list the adapter reports.
     */
    private List all = new ArrayList();
    private final List shown = new ArrayList();

    ContractsAdapter(Context context) {
        this.context = context;
    }

    void setContacts(List contacts) {
        all = contacts;
        // An empty keyword shows every contact and refreshes the list.
        filter("");
    }

    void filter(String keyword) {
        shown.clear();
        for (Object o : all) {
            ContractGroup group = (ContractGroup) o;
            // Matching is case-sensitive substring search. Numbers are searched in the string form
            // of the phone list, so "1380" matches a contact whose numbers include 13800138000.
            if (keyword.isEmpty() || (group.getName() != null && group.getName().contains(keyword))
                    || group.getPhones().toString().contains(keyword)) {
                shown.add(group);
            }
        }
        notifyDataSetChanged();
    }

    ContractGroup getGroup(int position) {
        return (ContractGroup) shown.get(position);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in shown, so they change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform two-line row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ContractGroup group = getGroup(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.getName());
        StringBuilder phones = new StringBuilder();
        for (Object phone : group.getPhones()) {
            // Numbers are separated by two spaces: 138 and 139 give "138  139".
            phones.append(phones.length() == 0 ? "" : "  ").append(phone);
        }
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(phones);
        return convertView;
    }
}
