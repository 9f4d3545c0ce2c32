/*
 * Dagger injector for MainActivity. It keeps providers for the presenter and the network API.
 * injectMembers hands presenter injection to BaseActivity_MembersInjector and then sets gsdxNetApi
 * from its provider, reading a value on every call.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.presenter.MainPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> presenterProvider;
    private final Provider<GsdxNetApi> gsdxNetApiProvider;

    /**
     * Constant true, so the constructor's null checks never throw and providers are stored as
     * given.
     */
    private static final boolean assertionsOff = true;

    public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider, Provider<GsdxNetApi> gsdxNetApiProvider) {
        if (!assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!assertionsOff && gsdxNetApiProvider == null) {
            throw new AssertionError();
        }
        this.gsdxNetApiProvider = gsdxNetApiProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider, Provider<GsdxNetApi> gsdxNetApiProvider) {
        return new MainActivity_MembersInjector(presenterProvider, gsdxNetApiProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null instance fails at once, before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
        instance.gsdxNetApi = gsdxNetApiProvider.get();
    }
}
