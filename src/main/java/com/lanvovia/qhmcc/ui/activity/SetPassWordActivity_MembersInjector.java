/*
 * Dagger members injector for the password activity: it keeps a presenter provider and, on
 * injectMembers, passes it with the activity to the base activity's injector.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.SetPwdPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPassWordActivity_MembersInjector implements MembersInjector<SetPassWordActivity> {
    private final Provider<SetPwdPresenter> presenterProvider;
    /**
     * Set to true in the static block, so the constructor stores any provider, null included, and
     * never throws.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    @Override
    public void injectMembers(SetPassWordActivity instance) {
        // A null activity is rejected with a NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMembers(instance, this.presenterProvider);
        }
    }

    public SetPassWordActivity_MembersInjector(Provider<SetPwdPresenter> presenterProvider) {
        if(assertionsDisabled || presenterProvider != null) {
            this.presenterProvider = presenterProvider;
        } else {
            throw new AssertionError();
        }
    }

    /**
     * Factory that wraps the given provider in a new injector.
     */
    public static MembersInjector<SetPassWordActivity> create(Provider<SetPwdPresenter> provider) {
        return new SetPassWordActivity_MembersInjector(provider);
    }
}
