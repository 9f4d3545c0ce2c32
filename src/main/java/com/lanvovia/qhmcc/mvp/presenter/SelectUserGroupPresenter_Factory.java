/*
 * Builds SelectUserGroupPresenter instances for dependency injection. Each get or createInstance
 * call asks apiProvider for a GsdxNetApi, passes it to the presenter's constructor, then runs
 * membersInjector on the new object and returns it. The static create method wires the two
 * collaborators into a new factory.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectUserGroupPresenter_Factory implements Factory {
	private final MembersInjector<SelectUserGroupPresenter> membersInjector;
	private final Provider<GsdxNetApi> apiProvider;

	static {
		// Because this flag is true, the constructor's null checks never throw. A null apiProvider
		// is stored and only fails with a NullPointerException when createInstance calls get on
		// it.
		assertionsDisabled = true;
	}

	@Override
	public Object get() {
		return createInstance();
	}

	public SelectUserGroupPresenter_Factory(
			MembersInjector<SelectUserGroupPresenter> membersInjector,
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

	public SelectUserGroupPresenter createInstance() {
		return MembersInjectors.injectMembers(
				membersInjector, new SelectUserGroupPresenter(
						apiProvider.get()));
	}

	public static Factory<SelectUserGroupPresenter> create(
			MembersInjector<SelectUserGroupPresenter> membersInjector,
			Provider<GsdxNetApi> apiProvider) {
		return new SelectUserGroupPresenter_Factory(membersInjector,
				apiProvider);
	}

	private static final boolean assertionsDisabled;

}
