/*
 * Dagger members injector for SelectUserGroupActivity. It holds a presenter provider and, for each
 * activity, passes the activity and the provider to BaseActivity_MembersInjector.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import com.lanvovia.qhmcc.mvp.presenter.SelectUserGroupPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUserGroupActivity_MembersInjector implements MembersInjector<SelectUserGroupActivity> {
    private final Provider<SelectUserGroupPresenter> presenterProvider;

    public SelectUserGroupActivity_MembersInjector(Provider<SelectUserGroupPresenter> presenterProvider) {
        // Java assertions run only when enabled, so otherwise a null provider is accepted here.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectUserGroupActivity> create(Provider<SelectUserGroupPresenter> presenterProvider) {
        return new SelectUserGroupActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectUserGroupActivity instance) {
        // A null activity fails at once with a NullPointerException instead of being passed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // All injection is delegated, because this class declares no members of its own to
            // fill.
            BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
        }
    }
}
