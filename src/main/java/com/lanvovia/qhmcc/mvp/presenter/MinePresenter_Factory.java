/*
 * Creates MinePresenter objects for Dagger. Each get() call builds a new presenter from the
 * GsdxNetApi the provider returns and passes it through the members injector before returning it,
 * so field injection runs after construction. $assertionsOff is set to true in the static block,
 * so the constructor's null checks never throw and a null argument is simply stored.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<MinePresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  @Override
  public MinePresenter get() {
    return newInstance();
  }

  public MinePresenter_Factory(
      MembersInjector<MinePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public MinePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new MinePresenter(provider.get()));
  }

  public static Factory<MinePresenter> create(
      MembersInjector<MinePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new MinePresenter_Factory(membersInjector, provider);
  }

}
