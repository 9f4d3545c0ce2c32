/*
 * Injects a ContactsDetailsActivity by handing it and the ContactsDetailsPresenter provider to
 * BaseActivity_MembersInjector, which performs the member injection.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import com.lanvovia.qhmcc.mvp.presenter.ContactsDetailsPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsDetailsActivity_MembersInjector implements MembersInjector<ContactsDetailsActivity> {
    private final Provider<ContactsDetailsPresenter> presenterProvider;

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static MembersInjector<ContactsDetailsActivity> create(Provider<ContactsDetailsPresenter> presenterProvider) {
        return new ContactsDetailsActivity_MembersInjector(presenterProvider);
    }

    public ContactsDetailsActivity_MembersInjector(Provider<ContactsDetailsPresenter> presenterProvider) {
        // Java assertions are off unless enabled, so a null provider is normally not caught here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContactsDetailsActivity instance) {
        // A null activity fails at once with a NullPointerException instead of inside the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
    }
}
