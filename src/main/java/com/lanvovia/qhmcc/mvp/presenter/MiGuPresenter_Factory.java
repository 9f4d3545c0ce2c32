/*
 * Dagger factory for MiGuPresenter. Each get() makes a new presenter from a GsdxNetApi supplied by
 * the provider and runs the members injector on it, so no instance is reused.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MiGuPresenter}  instances from the params are satisfied.
 */
public final class MiGuPresenter_Factory implements Factory<MiGuPresenter> {
  private final MembersInjector<MiGuPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  public MiGuPresenter_Factory(
      MembersInjector<MiGuPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    // These null checks apply only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MiGuPresenter get() {
    return newPresenter();
  }

  /** Proxies {@link MiGuPresenter#MiGuPresenter(GsdxNetApi)}  constructor. */
  public MiGuPresenter newPresenter() {
    // The members injector is applied after the constructor runs, so injected members are set
    // before the presenter leaves the factory.
    return MembersInjectors.injectMembers(membersInjector, new MiGuPresenter(provider.get()));
  }

  public static Factory<MiGuPresenter> create(
      MembersInjector<MiGuPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new MiGuPresenter_Factory(membersInjector, provider);
  }
}
