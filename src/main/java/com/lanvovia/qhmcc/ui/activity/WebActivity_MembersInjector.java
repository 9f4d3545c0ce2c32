/*
 * Dagger members injector for WebActivity: it holds the presenter provider and, on injection,
 * rejects a null instance and then delegates to BaseActivity_MembersInjector, which sets the
 * presenter field inherited from BaseActivity.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.WebPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> presenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> presenterProvider) {
      return new WebActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegation sets the inherited presenter from the provider on each injection.
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
