/*
 * Dagger members injector for HomeFragment that holds a HomePresenter provider and is built
 * through the static create factory. injectMembers rejects a null fragment, then delegates to the
 * static BaseFragment_MembersInjector helper, which fills the inherited presenter field from the
 * provider. The constructor's assert checks the provider only when assertions are enabled.
 */
package com.lanvovia.qhmcc.ui.frgment;

import com.lanvovia.qhmcc.mvp.presenter.HomePresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<HomePresenter> presenterProvider;

    public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
        return new HomeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMembers(instance, this.presenterProvider);
    }
}
