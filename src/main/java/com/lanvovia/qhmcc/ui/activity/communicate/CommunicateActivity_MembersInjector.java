/*
 * Injects a CommunicateActivity by handing it and the CommunicatePresenter provider to
 * BaseActivity_MembersInjector, which performs the member injection.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import com.lanvovia.qhmcc.mvp.presenter.CommunicatePresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunicateActivity_MembersInjector implements MembersInjector<CommunicateActivity> {
    private final Provider<CommunicatePresenter> presenterProvider;

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static MembersInjector<CommunicateActivity> create(Provider<CommunicatePresenter> presenterProvider) {
        return new CommunicateActivity_MembersInjector(presenterProvider);
    }

    public CommunicateActivity_MembersInjector(Provider<CommunicatePresenter> presenterProvider) {
        // Java assertions are off unless enabled, so a null provider is normally not caught here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CommunicateActivity instance) {
        // A null activity fails at once with a NullPointerException instead of inside the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
    }
}
