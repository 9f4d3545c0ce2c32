package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvovia.qhmcc.db.dao.ServiceClassEntity;

import java.io.Serializable;

/**
 * Gives each service class one ServiceDetailFragment, cached in detailFragments by class name; a
 * class whose cached fragment is already held by a fragment manager gets a fresh fragment.
 */
public class ServiceFragment$ClassDetailAdapter extends FragmentPagerAdapter {

	final ServiceFragment serviceFragment;
	
	public ServiceFragment$ClassDetailAdapter(ServiceFragment serviceFragment, FragmentManager fm) {
		super(fm);
		this.serviceFragment= serviceFragment;
	}

	@Override
	public int getCount() {
		// typeList is set in initTabs, which runs before initPager attaches this adapter.
		return serviceFragment.typeList.size();
	}

	@Override
	public Fragment getItem(int position) {
		ServiceDetailFragment fragment = null;
		if (position < 0 || position > serviceFragment.typeList.size()) {
			return null;
		}
		String titleStr = ((ServiceClassEntity) serviceFragment.typeList.get(position)).getYName();
		fragment = (ServiceDetailFragment) serviceFragment.detailFragments.get(titleStr);
		
		if (fragment == null) {
			fragment = new ServiceDetailFragment();
			serviceFragment.detailFragments.put(titleStr, fragment);
		} else if (fragment.getFragmentManager() != null) {
			fragment = new ServiceDetailFragment();
		}
		
		// Arguments are rebuilt on every call. pendingSchemePath is handed over once and then
		// cleared, so only the next page created receives it.
		Bundle bundle = new Bundle();
		bundle.putSerializable("type", (Serializable) serviceFragment.typeList.get(position));
		bundle.putStringArray("Schme_Path", serviceFragment.pendingSchemePath);
		fragment.setArguments(bundle);
		
		serviceFragment.pendingSchemePath = null;
		
		return fragment;
	}
}
