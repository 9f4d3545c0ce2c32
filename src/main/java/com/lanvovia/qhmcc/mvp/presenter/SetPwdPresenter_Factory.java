/*
 * Supplies SetPwdPresenter objects to the injector. createInstance, also reached through get,
 * fetches a GsdxNetApi from apiProvider, constructs the presenter with it and applies
 * membersInjector before returning it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetPwdPresenter_Factory implements Factory {
	private final MembersInjector<SetPwdPresenter> membersInjector;
	private final Provider<GsdxNetApi> apiProvider;

	static {
		// Set to true here, which turns the null guards in the constructor into no-ops.
		assertionsDisabled = true;
	}

	@Override
	public Object get() {
		return createInstance();
	}

	public SetPwdPresenter_Factory(
			MembersInjector<SetPwdPresenter> membersInjector,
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

	public SetPwdPresenter createInstance() {
		// A new presenter is built on every call, and nothing is cached.
		return MembersInjectors.injectMembers(membersInjector,
				new SetPwdPresenter(apiProvider.get()));
	}

	public static Factory<SetPwdPresenter> create(
			MembersInjector<SetPwdPresenter> membersInjector,
			Provider<GsdxNetApi> apiProvider) {
		return new SetPwdPresenter_Factory(membersInjector, apiProvider);
	}

	private static final boolean assertionsDisabled;

}
