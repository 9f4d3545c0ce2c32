/*
 * Creates ShopPresenter instances on demand. get delegates to createInstance, which pulls a
 * GsdxNetApi from apiProvider, passes it to the constructor and then runs membersInjector over the
 * result.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShopPresenter_Factory implements Factory {
	private final MembersInjector<ShopPresenter> membersInjector;
	private final Provider<GsdxNetApi> apiProvider;

	static {
		// With the flag fixed at true, neither constructor argument is checked for null.
		assertionsDisabled = true;
	}

	@Override
	public Object get() {
		return createInstance();
	}

	public ShopPresenter_Factory(
			MembersInjector<ShopPresenter> membersInjector,
			Provider<GsdxNetApi> apiProvider) {
		if (!assertionsDisabled && membersInjector == null) {
			throw new AssertionError();
		}
		this.membersInjector = membersInjector;
		if (!assertionsDisabled && apiProvider == null) {
			throw new AssertionError();
		}
		this.apiProvider = apiProvider;
	}

	public ShopPresenter createInstance() {
		// Each call asks apiProvider again, so whether the API object is shared depends on how
		// that provider is scoped.
		return MembersInjectors.injectMembers(membersInjector,
				new ShopPresenter(apiProvider.get()));
	}

	public static Factory<ShopPresenter> create(
			MembersInjector<ShopPresenter> membersInjector,
			Provider<GsdxNetApi> apiProvider) {
		return new ShopPresenter_Factory(membersInjector, apiProvider);
	}

	private final static boolean assertionsDisabled;

}
