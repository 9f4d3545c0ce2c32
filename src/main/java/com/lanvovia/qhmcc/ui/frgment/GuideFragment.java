/*
 * One page of a guide, showing a bitmap read from a resource id and, on pages flagged for it, a
 * button that calls a listener supplied by the caller. The image id and the show flag come from
 * the arguments Bundle, set through the int constructor and setShowButton. The listener is a plain
 * field instead. Both setters must therefore be called before onCreateView runs.
 */
package com.lanvovia.qhmcc.ui.frgment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.BitmapUtils;

/**
 * The image resource and the button's flag are kept in the arguments, so a fragment that the
 * system recreates shows the same page.
 */
public class GuideFragment extends Fragment {
    View  rootView;
    View.OnClickListener buttonListener;

    public GuideFragment() {
    }

    public GuideFragment(int resourceId){
        Bundle args = new Bundle();
        args.putInt("imageResId", resourceId);
        setArguments(args);
    }

    public void setShowButton(boolean show) {
        // This writes into the Bundle created by the int constructor; with the no-argument
        // constructor getArguments returns null.
        getArguments().putBoolean("showButton", show);
    }

    public void setButtonListener(View.OnClickListener l) {
        buttonListener = l;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        ImageView imageView = ((ImageView)rootView.findViewById(R.id.guide_img));
        imageView.setImageBitmap(BitmapUtils.readBitmap(getActivity(),getArguments().getInt("imageResId")));
        // The button starts hidden and is shown only when the flag is true; a missing flag reads
        // as false.
        rootView.findViewById(R.id.guide_btn).setVisibility(View.GONE);
        if (getArguments().getBoolean("showButton")) {
            rootView.findViewById(R.id.guide_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.guide_btn).setOnClickListener(buttonListener);
        }
        return rootView;
    }
}
