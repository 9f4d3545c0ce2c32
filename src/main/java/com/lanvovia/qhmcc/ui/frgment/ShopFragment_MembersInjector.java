/*
 * Dagger members injector for ShopFragment. create wraps the presenter provider. injectMembers
 * rejects a null fragment, then passes the fragment and provider to BaseFragment_MembersInjector,
 * which handles injection for the base class. The constructor's assert runs only when JVM
 * assertions are enabled.
 */
package com.lanvovia.qhmcc.ui.frgment;

import com.lanvovia.qhmcc.mvp.presenter.ShopPresenter;
import com.lanvovia.qhmcc.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<ShopPresenter> presenterProvider;

  public ShopFragment_MembersInjector(Provider<ShopPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopFragment> create(Provider<ShopPresenter> presenterProvider) {  
      return new ShopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
