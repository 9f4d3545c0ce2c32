/*
 * Dagger members injector for GroupListActivity: it is built with a presenter provider, and
 * injectMembers passes that provider to BaseActivity_MembersInjector to fill the inherited
 * presenter field.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import com.lanvovia.qhmcc.mvp.presenter.GroupListPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupListActivity_MembersInjector implements MembersInjector<GroupListActivity> {
    public GroupListActivity_MembersInjector(Provider<GroupListPresenter> presenter) {

        // The assert runs only when the JVM has assertions enabled.
        assert presenter != null;
        this.presenterProvider = presenter;

    }

    @Override
    public void injectMembers(GroupListActivity instance) {

        if (instance == null) {
            // A null target is rejected before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
        }

    }

    private final Provider<GroupListPresenter> presenterProvider;

    /**
     * Static factory that builds the injector the same way the constructor does.
     */
    public static MembersInjector<GroupListActivity> create(Provider<GroupListPresenter> presenter) {

        return new GroupListActivity_MembersInjector(presenter);
    }
}
