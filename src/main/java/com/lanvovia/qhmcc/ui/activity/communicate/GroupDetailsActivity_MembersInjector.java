/*
 * A Dagger members injector for GroupDetailsActivity. It keeps the presenter Provider it was
 * created with. injectMembers throws NullPointerException for a null activity, then hands the
 * activity and provider to BaseActivity_MembersInjector, which sets the inherited presenter field.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import com.lanvovia.qhmcc.mvp.presenter.GroupDetailPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailsActivity_MembersInjector
    implements MembersInjector<GroupDetailsActivity> {
  private final Provider<GroupDetailPresenter> presenterProvider;

  public GroupDetailsActivity_MembersInjector(Provider<GroupDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupDetailsActivity> create(
      Provider<GroupDetailPresenter> presenterProvider) {
    return new GroupDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
