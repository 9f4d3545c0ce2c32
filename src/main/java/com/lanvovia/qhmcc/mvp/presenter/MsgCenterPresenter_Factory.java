/*
 * Supplies MsgCenterPresenter instances to Dagger. get() delegates to newInstance(), which
 * constructs a presenter with the GsdxNetApi taken from the provider and then runs the members
 * injector on it. No instance is kept, so each call yields a new presenter. Because $assertionsOff
 * is fixed to true in the static block, neither null check in the constructor can throw.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MsgCenterPresenter_Factory implements Factory<MsgCenterPresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<MsgCenterPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  @Override
  public MsgCenterPresenter get() {
    return newInstance();
  }

  public MsgCenterPresenter_Factory(
      MembersInjector<MsgCenterPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public MsgCenterPresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new MsgCenterPresenter(provider.get()));
  }

  public static Factory<MsgCenterPresenter> create(
      MembersInjector<MsgCenterPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new MsgCenterPresenter_Factory(membersInjector, provider);
  }

}
