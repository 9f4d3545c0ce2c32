/*
 * Puts the presenter into a ResetPassWordActivity by passing its presenter provider to
 * BaseActivity_MembersInjector, which fills the inherited field. create is a static factory that
 * builds the same injector from a provider.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.ResetPwdPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPassWordActivity_MembersInjector implements MembersInjector<ResetPassWordActivity> {
  private final Provider<ResetPwdPresenter> presenterProvider;

  public ResetPassWordActivity_MembersInjector(Provider<ResetPwdPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPassWordActivity> create(
      Provider<ResetPwdPresenter> presenterProvider) {
    return new ResetPassWordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPassWordActivity instance) {
    // A null activity fails at once with NullPointerException instead of failing later inside the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
