/*
 * Dagger factory for ContactsDetailsPresenter: get() creates a new presenter from the provider's
 * GsdxNetApi, runs the members injector on it and returns it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * ClassName: ContactsDetailsPresenter_Factory
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public final class ContactsDetailsPresenter_Factory implements Factory<ContactsDetailsPresenter> {
    private static final boolean assertionsOff;
    private final MembersInjector<ContactsDetailsPresenter> membersInjector;
    private final Provider<GsdxNetApi> provider;

    static {
        // Always true, so the constructor's null checks are skipped and its arguments are stored
        // unchecked.
        assertionsOff = true;
    }

    public ContactsDetailsPresenter_Factory(MembersInjector<ContactsDetailsPresenter> membersInjector, Provider<GsdxNetApi> provider) {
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
    public ContactsDetailsPresenter get() {
        // A new presenter is built on every call; nothing is cached in the factory, so any sharing
        // must come from the injecting component.
        return MembersInjectors.injectMembers(membersInjector, new ContactsDetailsPresenter(provider.get()));
    }

    /**
     * Convenience constructor wrapper; behaves the same as calling the constructor directly.
     */
    public static Factory<ContactsDetailsPresenter> create(MembersInjector<ContactsDetailsPresenter> membersInjector, Provider<GsdxNetApi> provider) {
        return new ContactsDetailsPresenter_Factory(membersInjector, provider);
    }


}
