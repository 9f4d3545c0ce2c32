/*
 * Dagger members injector for BaseFragment that sets the protected presenter field from a
 * Provider. The instance method throws NullPointerException for a null target. The static helper,
 * which the HomeFragment and MiGuFragment injectors call, takes the provider as an argument and
 * skips that check.
 */
package com.lanvovia.qhmcc.ui.base;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends IBaseContact.IBasePresenter, V extends ViewDataBinding>
        implements MembersInjector<BaseFragment<T, V>> {
    private Provider<T> presenterProvider;

    @Override
    public void injectMembers(final BaseFragment<T, V> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static <T extends IBaseContact.IBasePresenter, V extends ViewDataBinding> void injectMembers(
            BaseFragment<T, V> instance, Provider<T> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
