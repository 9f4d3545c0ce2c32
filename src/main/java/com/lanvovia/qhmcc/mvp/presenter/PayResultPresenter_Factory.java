/*
 * Builds PayResultPresenter objects for Dagger. Each get() goes through newInstance(), which asks
 * the provider for a GsdxNetApi, calls the presenter's constructor with it, and then applies the
 * members injector to the result. Nothing is cached, so every call returns a new presenter. The
 * static block sets $assertionsOff to true, so the constructor's null checks are skipped and nulls
 * are stored as given.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<PayResultPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  @Override
  public PayResultPresenter get() {
    return newInstance();
  }

  public PayResultPresenter_Factory(
      MembersInjector<PayResultPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public PayResultPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new PayResultPresenter(provider.get()));
  }

  public static Factory<PayResultPresenter> create(
      MembersInjector<PayResultPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new PayResultPresenter_Factory(membersInjector, provider);
  }

}
