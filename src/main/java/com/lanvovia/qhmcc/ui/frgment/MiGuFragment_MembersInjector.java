/*
 * Dagger members injector for MiGuFragment that holds a MiGuPresenter provider and is built
 * through the static create factory. injectMembers rejects a null fragment, then delegates to the
 * static BaseFragment_MembersInjector helper, which fills the inherited presenter field from the
 * provider. The constructor's assert checks the provider only when assertions are enabled.
 */
package com.lanvovia.qhmcc.ui.frgment;

import com.lanvovia.qhmcc.mvp.presenter.MiGuPresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiGuFragment_MembersInjector implements MembersInjector<MiGuFragment> {
    private final Provider<MiGuPresenter> presenterProvider;

    public MiGuFragment_MembersInjector(Provider<MiGuPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MiGuFragment> create(Provider<MiGuPresenter> presenterProvider) {
        return new MiGuFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MiGuFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMembers(instance, this.presenterProvider);
    }
}
