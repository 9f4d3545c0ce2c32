/*
 * Dagger members injector for StartPageActivity. It keeps two providers. On injectMembers it fills
 * the activity's own gsdxNetApi field, then hands the presenter provider to
 * BaseActivity_MembersInjector for the field the base class declares.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.presenter.StartPagePresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageActivity_MembersInjector implements MembersInjector<StartPageActivity> {
  private final Provider<GsdxNetApi> gsdxNetApiProvider;
  private final Provider<StartPagePresenter> presenterProvider;

  public StartPageActivity_MembersInjector(Provider<GsdxNetApi> gsdxNetApiProvider,
      Provider<StartPagePresenter> presenterProvider) {
    this.gsdxNetApiProvider = gsdxNetApiProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartPageActivity> create(Provider<GsdxNetApi> gsdxNetApiProvider,
      Provider<StartPagePresenter> presenterProvider) {
    return new StartPageActivity_MembersInjector(gsdxNetApiProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StartPageActivity instance) {
    // A null instance is rejected here with a clear message instead of failing later on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether each call returns a new or a shared object
    // depends on the provider's binding.
    instance.gsdxNetApi = gsdxNetApiProvider.get();
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
