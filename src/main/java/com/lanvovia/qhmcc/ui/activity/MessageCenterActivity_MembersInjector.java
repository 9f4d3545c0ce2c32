/*
 * Injects MessageCenterActivity by passing the activity and its presenter provider to
 * BaseActivity_MembersInjector, which does the injecting. It adds no members of its own.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.mvp.presenter.MsgCenterPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
  private final Provider<MsgCenterPresenter> presenterProvider;

  public MessageCenterActivity_MembersInjector(Provider<MsgCenterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageCenterActivity> create(Provider<MsgCenterPresenter> presenterProvider) {
    return new MessageCenterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageCenterActivity instance) {
    if (instance == null) {
      // A null target fails at once instead of being skipped.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMembers(instance, presenterProvider);
  }
}
