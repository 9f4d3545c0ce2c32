/*
 * Dagger factory for GroupListPresenter: each get() builds a new presenter with the provider's
 * GsdxNetApi, applies the members injector and returns it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * ClassName: GroupListPresenter_Factory
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public final class GroupListPresenter_Factory implements Factory<GroupListPresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<GroupListPresenter> membersInjector;
  private final Provider<GsdxNetApi> provider;

  static {
    // Always true, so the constructor stores null arguments without complaint; a null provider
    // would only throw when get() calls it.
    assertionsOff = true;
  }

  public GroupListPresenter_Factory(MembersInjector<GroupListPresenter> membersInjector, Provider<GsdxNetApi> provider) {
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
  public GroupListPresenter get() {
    // The provider is asked for the api at each get(), not once when the factory is created.
    return MembersInjectors.injectMembers(membersInjector, new GroupListPresenter(provider.get()));
  }

  /**
   * Static creator that simply forwards both arguments to the constructor.
   */
  public static Factory<GroupListPresenter> create(MembersInjector<GroupListPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new GroupListPresenter_Factory(membersInjector, provider);
  }

}
