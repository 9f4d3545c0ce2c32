/*
 * Produces StartPagePresenter instances. createInstance, which get forwards to, constructs the
 * presenter around a GsdxNetApi taken from apiProvider and then injects its members through
 * membersInjector. The static create method builds this factory from those two dependencies.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StartPagePresenter_Factory implements Factory {
	private final MembersInjector<StartPagePresenter> membersInjector;
	private final Provider<GsdxNetApi> apiProvider;

	static {
		// Because this is true, the AssertionError branches in the constructor never run.
		assertionsDisabled = true;
	}

	@Override
	public Object get() {
		return createInstance();
	}

	public StartPagePresenter_Factory(
			MembersInjector<StartPagePresenter> membersInjector,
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

	public StartPagePresenter createInstance() {
		// Returns the same object the injector was applied to, newly made on every call.
		return MembersInjectors.injectMembers(membersInjector,
				new StartPagePresenter(apiProvider.get()));
	}

	public static Factory<StartPagePresenter> create(
			MembersInjector<StartPagePresenter> membersInjector,
			Provider<GsdxNetApi> apiProvider) {
		return new StartPagePresenter_Factory(membersInjector, apiProvider);
	}

	private static final boolean assertionsDisabled;

}
