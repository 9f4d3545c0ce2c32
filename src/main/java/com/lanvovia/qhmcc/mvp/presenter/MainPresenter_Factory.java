/*
 * Dagger factory for MainPresenter. Each get() creates a fresh presenter around a GsdxNetApi
 * obtained from the provider, then lets the members injector finish it before returning.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MainPresenter}  instances from the params are satisfied.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    // These null assertions take effect only when Java assertions are turned on.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MainPresenter get() {
    return newPresenter();
  }

  /** Proxies {@link MainPresenter#MainPresenter(GsdxNetApi)}  constructor. */
  public MainPresenter newPresenter() {
    // Construction comes first and members injection second, so the injector works on the new
    // instance before it is returned.
    return MembersInjectors.injectMembers(membersInjector, new MainPresenter(provider.get()));
  }

  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new MainPresenter_Factory(membersInjector, provider);
  }
}
