/*
 * Dagger factory that builds a ChangePwdPresenter from a GsdxNetApi provider and then runs the
 * members injector on it; each get() call creates a new presenter.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * ClassName: ChangePwdPresenter_Factory
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public final class ChangePwdPresenter_Factory implements Factory<ChangePwdPresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<ChangePwdPresenter> membersInjector;
  private final Provider<GsdxNetApi> provider;

  static {
    // assertionsOff is always true, so the null checks in the constructor never throw and a null
    // argument is stored as given.
    assertionsOff = true;
  }

  public ChangePwdPresenter_Factory(MembersInjector<ChangePwdPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    if (!assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  @Override
  public ChangePwdPresenter get() {
    // The api comes through the constructor first; injectMembers then injects any member fields
    // and returns that same new instance.
    return MembersInjectors.injectMembers(membersInjector, new ChangePwdPresenter(provider.get()));
  }

  /**
   * Static entry point that only wraps both arguments in a new factory.
   */
  public static Factory<ChangePwdPresenter> create(MembersInjector<ChangePwdPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new ChangePwdPresenter_Factory(membersInjector, provider);
  }
}
