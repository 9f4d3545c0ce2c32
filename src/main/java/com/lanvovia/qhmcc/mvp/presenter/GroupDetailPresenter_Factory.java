/*
 * Dagger factory for GroupDetailPresenter that creates a new presenter per get() call from the
 * provider's GsdxNetApi and runs the members injector on it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * ClassName: GroupDetailPresenter_Factory
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public final class GroupDetailPresenter_Factory implements Factory<GroupDetailPresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<GroupDetailPresenter> membersInjector;
  private final Provider<GsdxNetApi> provider;

  static {
    // Fixed at true, so neither null check in the constructor ever executes its throw.
    assertionsOff = true;
  }

  public GroupDetailPresenter_Factory(MembersInjector<GroupDetailPresenter> membersInjector, Provider<GsdxNetApi> provider) {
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
  public GroupDetailPresenter get() {
    // injectMembers returns the instance it was given, after injecting it, so the caller gets the
    // presenter built here.
    return MembersInjectors.injectMembers(membersInjector, new GroupDetailPresenter(provider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<GroupDetailPresenter> create(MembersInjector<GroupDetailPresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new GroupDetailPresenter_Factory(membersInjector, provider);
  }

}
