/*
 * Dagger member injector for LoginActivity. It holds providers for the presenter and the
 * LoginModel. injectMembers first delegates presenter injection to BaseActivity_MembersInjector,
 * then sets loginModel from its own provider. A null activity is rejected with
 * NullPointerException before anything is injected.
 */
package com.lanvovia.qhmcc.ui.activity;

import com.lanvovia.qhmcc.bean.login.LoginModel;
import com.lanvovia.qhmcc.mvp.presenter.LoginPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;
    private final Provider<LoginModel> loginModelProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider, Provider<LoginModel> loginModelProvider) {
        // Each assert checks only when assertions are enabled; otherwise a null provider is kept.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert loginModelProvider != null;
        this.loginModelProvider = loginModelProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider, Provider<LoginModel> loginModelProvider) {
        return new LoginActivity_MembersInjector(presenterProvider, loginModelProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        BaseActivity_MembersInjector.injectMembers(instance, this.presenterProvider);
        // Direct field assignment requires loginModel to be visible from this package, so it
        // cannot be private. Each call takes a fresh get() from the provider, and the provider's
        // scope decides whether instances are shared.
        instance.loginModel = this.loginModelProvider.get();
    }
}
