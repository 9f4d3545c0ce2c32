/*
 * Produces ScanResultPresenter instances for Dagger. get() forwards to newInstance(), which takes
 * a GsdxNetApi from the provider, passes it to the presenter's constructor, and then hands the new
 * object to the members injector. No presenter is kept between calls, so each get() returns a
 * fresh one. With $assertionsOff set to true in the static block, the constructor stores null
 * arguments without throwing.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScanResultPresenter_Factory implements Factory<ScanResultPresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<ScanResultPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  @Override
  public ScanResultPresenter get() {
    return newInstance();
  }

  public ScanResultPresenter_Factory(
      MembersInjector<ScanResultPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public ScanResultPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ScanResultPresenter(provider.get()));
  }

  public static Factory<ScanResultPresenter> create(
      MembersInjector<ScanResultPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new ScanResultPresenter_Factory(membersInjector, provider);
  }

}
