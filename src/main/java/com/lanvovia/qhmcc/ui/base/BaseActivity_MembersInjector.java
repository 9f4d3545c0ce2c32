/*
 * Dagger members injector for BaseActivity that sets the protected presenter field from a
 * Provider. The instance method throws NullPointerException for a null target. The static helper
 * takes the provider as an argument, skips the null check, and can be called by subclass
 * injectors.
 */
package com.lanvovia.qhmcc.ui.base;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends IBaseContact.IBasePresenter, V extends ViewDataBinding>
        implements MembersInjector<BaseActivity<T, V>> {
    private Provider<T> presenterProvider;

    @Override
    public void injectMembers(final BaseActivity<T, V> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static <T extends IBaseContact.IBasePresenter, V extends ViewDataBinding> void injectMembers(
            BaseActivity<T, V> instance, Provider<T> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
