/*
 * Gives Dagger a way to build ResetPwdPresenter. get() calls newInstance(), which creates a
 * presenter around the GsdxNetApi from the provider and then runs the members injector on it
 * before returning. Every call creates a new object, since the factory holds only the injector and
 * the provider. $assertionsOff is set to true in the static block, so the null checks in the
 * constructor never fire.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetPwdPresenter_Factory implements Factory<ResetPwdPresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<ResetPwdPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  @Override
  public ResetPwdPresenter get() {
    return newInstance();
  }

  public ResetPwdPresenter_Factory(
      MembersInjector<ResetPwdPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public ResetPwdPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ResetPwdPresenter(provider.get()));
  }

  public static Factory<ResetPwdPresenter> create(
      MembersInjector<ResetPwdPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new ResetPwdPresenter_Factory(membersInjector, provider);
  }

}
