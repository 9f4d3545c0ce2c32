/*
 * Dagger factory for LoginPresenter. Each get() constructs a new presenter with a GsdxNetApi from
 * the provider and runs the members injector on it before returning it, so callers never share an
 * instance.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link LoginPresenter}  instances from the params are satisfied.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<GsdxNetApi> provider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    // The assert checks are enforced only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LoginPresenter get() {
    return newPresenter();
  }

  /** Proxies {@link LoginPresenter#LoginPresenter(GsdxNetApi)}  constructor. */
  public LoginPresenter newPresenter() {
    // Injection of members follows the constructor call, so anything the injector sets is in place
    // before the presenter is handed out.
    return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(provider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new LoginPresenter_Factory(membersInjector, provider);
  }
}
