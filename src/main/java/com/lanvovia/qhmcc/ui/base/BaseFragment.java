/*
 * Base class for data-bound fragments with an injected presenter; each fragment builds its view
 * once and loads data lazily. The first onCreateView inflates and binds the layout, lets the
 * subclass inject its components, attaches the presenter and calls initViews. Later calls return
 * the cached rootView after removing it from any old parent. lazyLoad runs at most once per
 * instance, tracked by dataLoaded: from onActivityCreated if the fragment is already visible to
 * the user, or from setUserVisibleHint when it becomes visible. onDestroyView detaches the
 * presenter.
 */
package com.lanvovia.qhmcc.ui.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.lanvovia.qhmcc.util.Utils;

import javax.inject.Inject;

public abstract class BaseFragment<T extends IBaseContact.IBasePresenter, V extends ViewDataBinding> extends RxFragment implements IBaseContact.IBaseView {

    @Inject
    protected T presenter;

    protected int margin;  // padding/margin :defualt 8dp
    protected Activity activity;
    protected Context context;
    protected V binding;
    private View rootView;

    private boolean dataLoaded;

    public BaseFragment() {
        dataLoaded = false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            activity = getActivity();
            // The view is inflated with a null parent so the cached root can be added to whichever
            // container hosts it next.
            rootView = inflater.inflate(getLayoutId(), null);
            binding = DataBindingUtil.bind(rootView);
            // injectComponent must fill presenter at this point, because the null check and attach
            // come right after it.
            injectComponent();
            if (presenter != null) {
                presenter.attachView(this);
            }
            margin = Utils.dpToPx(activity, 8.0F);
            initViews();
        }

        // A reused rootView may still belong to the previous container, and adding a view that
        // already has a parent throws; removing it first avoids that.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This covers a fragment that is already visible when its activity is created; the
        // dataLoaded flag stops a second load.
        if (getUserVisibleHint() && rootView != null && dataLoaded == false) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The isVisible and rootView checks keep the load from running before the view exists; in
        // that case onActivityCreated performs it later.
        if (isVisibleToUser && isVisible() && rootView != null && dataLoaded == false) {
            dataLoaded = true;
            lazyLoad();
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void injectComponent();

    protected abstract void initViews();

    protected abstract void lazyLoad();

}
