/*
 * Dagger factory for CommunicatePresenter: each get() constructs a presenter with the api taken
 * from the provider and passes it through the members injector before returning it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * ClassName: CommunicatePresenter_Factory
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public final class CommunicatePresenter_Factory implements Factory<CommunicatePresenter> {
    private static final boolean assertionsOff;
    private final MembersInjector<CommunicatePresenter> membersInjector;
    private final Provider<GsdxNetApi> provider;

    static {
        // Because this flag is always true, neither constructor check below can raise
        // AssertionError, whatever is passed.
        assertionsOff = true;
    }

    public CommunicatePresenter_Factory(MembersInjector<CommunicatePresenter> membersInjector, Provider<GsdxNetApi> provider) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public CommunicatePresenter get() {
        // provider.get() is read on every call, so each presenter gets whatever api instance the
        // provider returns at that moment.
        return MembersInjectors.injectMembers(membersInjector, new CommunicatePresenter(provider.get()));
    }

    /**
     * Used instead of the constructor; it only forwards both arguments.
     */
    public static Factory<CommunicatePresenter> create(MembersInjector<CommunicatePresenter> membersInjector, Provider<GsdxNetApi> provider) {
        return new CommunicatePresenter_Factory(membersInjector, provider);
    }

}
