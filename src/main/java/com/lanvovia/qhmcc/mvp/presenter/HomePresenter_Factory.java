/*
 * Dagger factory for HomePresenter. Each get() builds a new presenter from a GsdxNetApi taken from
 * the provider, then runs the members injector on it, so no instance is shared between calls.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link HomePresenter}  instances from the params are satisfied.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public HomePresenter get() {
    return newPresenter();
  }

  /** Proxies {@link HomePresenter#HomePresenter(GsdxNetApi)}  constructor. */
  public HomePresenter newPresenter() {
    // Members injection runs after construction, so injected fields and methods are set before the
    // presenter is returned.
    return MembersInjectors.injectMembers(membersInjector, new HomePresenter(provider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new HomePresenter_Factory(membersInjector, provider);
  }
}
