/*
 * Makes WebPresenter instances for the injector. It pulls a GsdxNetApi from apiProvider, passes it
 * to the constructor and applies membersInjector to the new presenter, and get simply returns
 * createInstance.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory {
	private final MembersInjector<WebPresenter> membersInjector;
	private final Provider<GsdxNetApi> apiProvider;

	static {
		// The true value disables the constructor's null checks, so a null provider only surfaces
		// when createInstance calls it.
		assertionsDisabled = true;
	}

	@Override
	public Object get() {
		return createInstance();
	}

	public WebPresenter_Factory(
			MembersInjector<WebPresenter> membersInjector,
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

	public WebPresenter createInstance() {
		return MembersInjectors.injectMembers(membersInjector,
				new WebPresenter(apiProvider.get()));
	}

	public static Factory<WebPresenter> create(
			MembersInjector<WebPresenter> membersInjector,
			Provider<GsdxNetApi> apiProvider) {
		// Static entry point that does no work beyond calling the constructor.
		return new WebPresenter_Factory(membersInjector, apiProvider);
	}

	private static final boolean assertionsDisabled;

}
