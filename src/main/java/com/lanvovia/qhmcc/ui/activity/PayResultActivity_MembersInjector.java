/*
 * Injects PayResultActivity by passing the activity and its presenter provider to
 * BaseActivity_MembersInjector. It adds no members of its own.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.PayResultPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultActivity_MembersInjector implements MembersInjector<PayResultActivity> {
  private final Provider<PayResultPresenter> presenterProvider;

  public PayResultActivity_MembersInjector(Provider<PayResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayResultActivity> create(Provider<PayResultPresenter> presenterProvider) {
    return new PayResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayResultActivity instance) {
    if (instance == null) {
      // A null target fails at once instead of being skipped.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
