/*
 * Creates ScorePresenter objects for Dagger. Each get() goes to newInstance(), which builds a
 * presenter from the provider's GsdxNetApi and then lets the members injector fill in its fields.
 * The factory stores only the injector and provider, so each call returns a new presenter. The
 * static block sets $assertionsOff to true, which turns the constructor's null checks off.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ScorePresenter_Factory implements Factory<ScorePresenter> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final MembersInjector<ScorePresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  @Override
  public ScorePresenter get() {
    return newInstance();
  }

  public ScorePresenter_Factory(
      MembersInjector<ScorePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public ScorePresenter newInstance() {
    return MembersInjectors.injectMembers(membersInjector, new ScorePresenter(provider.get()));
  }

  public static Factory<ScorePresenter> create(
      MembersInjector<ScorePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new ScorePresenter_Factory(membersInjector, provider);
  }

}
