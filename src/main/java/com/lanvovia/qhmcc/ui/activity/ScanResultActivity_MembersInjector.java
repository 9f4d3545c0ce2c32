/*
 * Puts the presenter into a ScanResultActivity by passing its presenter provider to
 * BaseActivity_MembersInjector, which sets the inherited field. create is a static factory that
 * builds the same injector from a provider.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.ScanResultPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultActivity_MembersInjector implements MembersInjector<ScanResultActivity> {
  private final Provider<ScanResultPresenter> presenterProvider;

  public ScanResultActivity_MembersInjector(Provider<ScanResultPresenter> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // without any check.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanResultActivity> create(
      Provider<ScanResultPresenter> presenterProvider) {
    return new ScanResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanResultActivity instance) {
    // A null activity fails at once with NullPointerException instead of failing later inside the
    // base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
