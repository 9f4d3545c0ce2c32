/*
 * Builds its list view in code and fills it through PkgRemainAdaper from the serialized detail
 * list in its arguments.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvovia.qhmcc.ui.activity.meal.adapter.PkgRemainAdaper;

import java.util.List;

/**
 * 一类资源（参数 "details"：PkgBalanceDetail 列表）的余量页
 */
public class PkgRemainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // Needs arguments with a "details" list, as RemainPagerAdapter supplies. Without
        // arguments, getArguments() is null and this line throws.
        listView.setAdapter(new PkgRemainAdaper(getActivity(), (List) getArguments().getSerializable("details")));
        return listView;
    }
}
