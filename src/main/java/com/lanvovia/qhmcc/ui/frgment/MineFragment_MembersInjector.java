/*
 * Fills a MineFragment's injected members by passing the stored presenter provider to
 * BaseFragment_MembersInjector, so the fragment gets its presenter through the base class. create
 * and the constructor only store the provider, and injectMembers rejects a null fragment with a
 * NullPointerException.
 */
package com.lanvovia.qhmcc.ui.frgment;

import com.lanvovia.qhmcc.mvp.presenter.MinePresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MinePresenter> presenterProvider;

    private static final boolean assertionsOff;
    static {
        // The flag is always true, so the constructor's null check on the provider never throws.
        assertionsOff = true;
    }

    public MineFragment_MembersInjector(Provider<MinePresenter> presenterProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MineFragment> create(
            Provider<MinePresenter> presenterProvider) {
        return new MineFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMembers(instance, presenterProvider);
    }
}
