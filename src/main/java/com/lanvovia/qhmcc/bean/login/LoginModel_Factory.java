/*
 * Supplies LoginModel instances for dependency injection. get builds a new model with the
 * no-argument constructor and hands it, with the stored members injector, to
 * MembersInjectors.injectMembers, so each call returns a fresh object. create is a static shortcut
 * to the constructor.
 */
package com.lanvovia.qhmcc.bean.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginModel_Factory implements Factory<LoginModel> {
    private final MembersInjector<LoginModel> loginModelMembersInjector;

    public LoginModel_Factory(MembersInjector<LoginModel> loginModelMembersInjector) {
        this.loginModelMembersInjector = loginModelMembersInjector;
    }

    @Override
    public LoginModel get() {
        return MembersInjectors.injectMembers(loginModelMembersInjector, new LoginModel());
    }

    public static Factory<LoginModel> create(MembersInjector<LoginModel> loginModelMembersInjector) {
        return new LoginModel_Factory(loginModelMembersInjector);
    }
}
