/*
 * Base class for dialog fragments that use data binding and cannot be cancelled. onCreate applies
 * the MyDialog style, and onCreateView inflates getLayoutId into binding and then calls
 * initBindingViews. onViewCreated sets up the status bar unless shouldInitOnViewCreated returns
 * false, runs the optional initViews, initListeners and initData hooks, and then locks the dialog.
 * onStart records the dialog window and the screen size in pixels for subclasses, and onDestroy
 * releases the ImmersionBar.
 */
package com.lanvovia.qhmcc.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.lanvovia.qhmcc.R;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment {

    protected ViewDataBinding binding;
    protected Activity activity;
    protected Window window;
    protected int screenWidth, screenHeight;
    protected ImmersionBar immersionBar;

    public BaseDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast expects the host context to be an Activity; any other context would throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("BaseDialogFragment>>>:%s", "onCreate");
        // The style is set in onCreate, before the dialog is built, because DialogFragment applies
        // it only when it creates the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // If the fragment has no dialog, window keeps its earlier value, which starts as null.
            window = dialog.getWindow();
        }

        // On KitKat and newer, getRealMetrics reports the full display, including system bar
        // areas; older devices fall back to the resource metrics.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("BaseDialogFragment>>>:%s", "onCreateView");
        // attachToRoot is false because the dialog adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initBindingViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("BaseDialogFragment>>>:%s", "onViewCreated");
        if (shouldInitOnViewCreated()) {
            initImmersionBar();
        }
        initViews();
        initListeners();
        initData();

        // This runs after the subclass hooks, so the non-cancellable settings replace any cancel
        // setting a hook made.
        initDialog();
    }

     void  initDialog(){
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
         getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
             @Override
             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key stops it from closing the dialog; every other key falls
                // through to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
             }
         });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("BaseDialogFragment>>>:%s", "onDestroy");
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initBindingViews();

    /**
     * Subclasses return false to skip initImmersionBar in onViewCreated and call it themselves
     * later.
     */
    protected boolean shouldInitOnViewCreated() {
        return true;
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this, getDialog());
        immersionBar.statusBarColor(R.color.white).init();
    }

    protected void initViews(){};

    protected void initListeners(){};

    protected void initData(){};
}
