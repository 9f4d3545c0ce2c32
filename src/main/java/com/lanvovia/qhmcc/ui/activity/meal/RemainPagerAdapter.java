/*
 * Serves one PkgRemainFragment per resource type, looking each type key up in the pkgTypes map
 * given to the constructor.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 套餐余量的四页，与页签同序：WLAN、语音、流量、短彩信，每页一类资源的余量（没有的类型为空页）
 */
class RemainPagerAdapter extends FragmentPagerAdapter {

    /**
     * This order fixes the page order and the map key for each page; for example, position 1 reads
     * "YUYIN".
     */
    private static final String[] TYPES = {"WLAN", "YUYIN", "GPRS", "DUANCAI"};

    private final Map pkgTypes;

    RemainPagerAdapter(FragmentManager fm, Map pkgTypes) {
        super(fm);
        this.pkgTypes = pkgTypes;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public Fragment getItem(int position) {
        List details = (List) pkgTypes.get(TYPES[position]);
        Bundle args = new Bundle();
        // Copies into a new ArrayList so the value is Serializable for the Bundle. A missing type
        // becomes an empty list rather than null.
        args.putSerializable("details", (Serializable) new ArrayList(details == null ? new ArrayList() : details));
        PkgRemainFragment fragment = new PkgRemainFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
