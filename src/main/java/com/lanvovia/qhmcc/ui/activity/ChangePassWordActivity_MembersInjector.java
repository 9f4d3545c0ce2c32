/*
 * Dagger member injector for ChangePassWordActivity. create wraps a presenter provider.
 * injectMembers rejects a null activity with NullPointerException, then passes the activity and
 * provider to BaseActivity_MembersInjector, which fills in the presenter.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.ChangePwdPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassWordActivity_MembersInjector
        implements MembersInjector<ChangePassWordActivity> {
    private final Provider<ChangePwdPresenter> presenterProvider;

    public ChangePassWordActivity_MembersInjector(Provider<ChangePwdPresenter> presenterProvider) {
        // The assert checks only when assertions are enabled; otherwise a null provider is stored
        // as is.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChangePassWordActivity> create(
            Provider<ChangePwdPresenter> presenterProvider) {
        return new ChangePassWordActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChangePassWordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
    }
}
