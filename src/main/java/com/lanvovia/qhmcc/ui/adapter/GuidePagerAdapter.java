/*
 * Pages a list of guide fragments in a ViewPager and keeps each one in the fragment manager once
 * added. instantiateItem goes through showItem, and destroyItem only hides the fragment, so paging
 * away and back toggles visibility instead of rebuilding the page.
 */
package com.lanvovia.qhmcc.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lanvovia.qhmcc.ui.frgment.GuideFragment;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<GuideFragment> fragments;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return showItem(container, position);
    }

    public GuidePagerAdapter(FragmentManager fm, List<GuideFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The base lookup finds the fragment that destroyItem left hidden, and this transaction makes
     * it visible again; allowing state loss stops the commit from throwing after the host has
     * saved its state.
     */
    public Fragment showItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * 此处只隐藏fragment，不将其从fragmentManager中移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
