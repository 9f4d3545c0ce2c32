/*
 * Base class for activities that use data binding and an injected presenter. onCreate inflates the
 * layout from getLayoutId into binding and registers the activity with the application. It then
 * runs initViews, attaches the presenter, sets up the status bar and the screenshot listener, and
 * ends with initData and initListeners. Subclasses supply the layout id and the three init hooks.
 * If presenter is null, the attach and detach steps are skipped, and onDestroy undoes the setup
 * while Bugtags receives resume, pause and touch events.
 */
package com.lanvovia.qhmcc.ui.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.bugtags.library.Bugtags;
import com.gyf.barlibrary.ImmersionBar;
import com.sharesdk.common.mobscreenshotcommon.ScreenShotListenManager;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class BaseActivity<T extends IBaseContact.IBasePresenter, V extends ViewDataBinding> extends RxAppCompatActivity implements IBaseContact.IBaseView {
    protected V binding;
    protected DaggerApplication app;
    @Inject
    protected T presenter;
    private WeakReference<Activity> activityRef;
    protected ImmersionBar immersionBar;
    /**
     * If this bitmap is still set and not yet recycled, onDestroy recycles it and clears the
     * field.
     */
    public Bitmap screenshot;
    protected ScreenShotListenManager screenShotManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initViews, because subclasses read their views from binding there.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        app = (DaggerApplication) getApplication();
        app.addActivity(this);
        initViews();
        // The presenter is attached after initViews, so the views built there already exist when
        // the presenter receives this activity.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // initImmersionBar, called next, reads activityRef, so this must be set first; moving it
        // later would pass null to ImmersionBar.with.
        activityRef = new WeakReference<>(this);
        initImmersionBar();
        initScreenShotListen();
        initData();
        initListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (screenShotManager != null) {
            screenShotManager.b();
        }
        // The isRecycled check keeps recycle from running on a bitmap that has already been freed;
        // the field is then cleared.
        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
            screenshot = null;
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) item closes this activity and consumes the event; any other item
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 1.initViews - Initializes the UI Components for this Activity.
     * 2.initData - Does a decent amount of work in order to acquire
     * the data it needs to setup the initial state of the view.
     * 3.initListners - Initializes the View.OnClickListeners
     */
    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    private void initImmersionBar() {
        // The fullscreen flag is cleared so the status bar styled below is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (immersionBar == null) {
            // The bar is created only on the first call, so later calls reuse the same instance,
            // which onDestroy destroys.
            immersionBar = ImmersionBar.with(activityRef.get());
        }
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event); // 必须调用该方法
        return super.dispatchTouchEvent(event);
    }


    /**
     * 截屏回调
     */
    private void initScreenShotListen() {
        screenShotManager = ScreenShotListenManager.newInstance(this);
        screenShotManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String s) {
                onScreenShot(s);
            }
        });
    }

    public void stopScreenShotListen() {
        if (screenShotManager != null) {
            screenShotManager.stopListen();
        }
    }

    /**
     * This hook does nothing by default; the screenshot listener calls it with the file path, and
     * subclasses override it to react.
     */
    protected void onScreenShot(String filePath) {

    }
}
