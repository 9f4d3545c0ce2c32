/*
 * Base class for the home fragments. It requires the host activity to implement FragmentCallback,
 * kept in listener, and offers empty hooks for subclasses to override. loadSchemePath reads a
 * "Schme_Path" string list from the arguments and passes its uppercased first element as a title,
 * with the list, to onTitleListLoaded. It then clears the arguments, so the path is used only
 * once.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;
import com.lanvovia.qhmcc.util.Logger;

import java.util.ArrayList;

public class BaseFragment extends Fragment {
	protected FragmentCallback listener;

	protected void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	protected void onTitleListLoaded(String title, ArrayList<String> schmePaths) {

	}

	public void onListLoaded(ArrayList<String> dataList) {

	}

	public void onPathsLoaded(String... paths) {
	}

	/** Back key on the hosting tab; true when the fragment consumed it. */
	public boolean onBackPressed() {
		return false;
	}

	public boolean needsLogin() {
		return false;
	};

	protected void requireLogin() {
		startLoginForResult(0);
	}

	/**
	 * Started from the activity, so the result arrives in the activity's onActivityResult, not
	 * this fragment's. Request code 0 from requireLogin is the code BaseFragmentActiivity treats
	 * as a login.
	 */
	protected void startLoginForResult(int requestCode) {
		getActivity().startActivityForResult(
				new Intent(getActivity(), LoginActivity.class), requestCode);
	}

	protected void loadSchemePath() {
		if (getArguments() == null || getArguments().isEmpty()) {
			return;
		}

		ArrayList<String> list = getArguments().getStringArrayList(
				"Schme_Path");
		if (list == null || list.size() == 0) {
			return;
		}
		String title;
		// An empty first entry is passed on unchanged.
		if (TextUtils.isEmpty(list.get(0))) {
			title = list.get(0);
		} else {
			title = list.get(0).toUpperCase();
		}
		onTitleListLoaded(title, list);

		getArguments().clear();
	}

	public void onIndexChanged(int index) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.d("onAttach", "onAttach");
		try {
			// Throws at attach time when the host lacks the interface, rather than failing on
			// first use of listener.
			listener = (FragmentCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement FragmentListener");
		}
	}

	public Dialog dialog;
}
