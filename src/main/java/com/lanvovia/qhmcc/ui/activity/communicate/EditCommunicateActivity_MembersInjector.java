/*
 * A Dagger members injector for EditCommunicateActivity. It keeps a presenter Provider. On
 * injection it rejects a null activity and hands both to BaseActivity_MembersInjector, which fills
 * the inherited presenter field.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import com.lanvovia.qhmcc.mvp.presenter.EditCommunicatePresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditCommunicateActivity_MembersInjector
    implements MembersInjector<EditCommunicateActivity> {
  private final Provider<EditCommunicatePresenter> presenterProvider;

  public EditCommunicateActivity_MembersInjector(
      Provider<EditCommunicatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditCommunicateActivity> create(
      Provider<EditCommunicatePresenter> presenterProvider) {
    return new EditCommunicateActivity_MembersInjector(presenterProvider);
  }

  /**
   * Throws NullPointerException for a null instance before any field is set.
   */
  @Override
  public void injectMembers(EditCommunicateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
