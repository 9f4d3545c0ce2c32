/*
 * Dagger factory for EditCommunicatePresenter: get() constructs the presenter with the provider's
 * GsdxNetApi, passes it through the members injector and returns it, producing a new instance on
 * each call.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * ClassName: EditCommunicatePresenter_Factory
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public final class EditCommunicatePresenter_Factory implements Factory<EditCommunicatePresenter> {
  private static final boolean assertionsOff;
  private final MembersInjector<EditCommunicatePresenter> membersInjector;
  private final Provider<GsdxNetApi> provider;

  static {
    // Always true, which switches off both constructor null checks permanently.
    assertionsOff = true;
  }

  public EditCommunicatePresenter_Factory(MembersInjector<EditCommunicatePresenter> membersInjector, Provider<GsdxNetApi> provider) {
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
  public EditCommunicatePresenter get() {
    // Constructor injection happens first, then member injection on the same object.
    return MembersInjectors.injectMembers(membersInjector, new EditCommunicatePresenter(provider.get()));
  }

  /**
   * Static factory method; it only forwards to the constructor.
   */
  public static Factory<EditCommunicatePresenter> create(MembersInjector<EditCommunicatePresenter> membersInjector, Provider<GsdxNetApi> provider) {
    return new EditCommunicatePresenter_Factory(membersInjector, provider);
  }

}
