/*
 * Dagger members injector that sets StartPagePromptDialog's @Inject field from a provider.
 */
package com.lanvovia.qhmcc.ui.widget;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPagePromptDialog_MembersInjector implements MembersInjector<StartPagePromptDialog> {
    private final Provider<GsdxNetApi> gsdxNetApiProvider;

    public StartPagePromptDialog_MembersInjector(Provider<GsdxNetApi> gsdxNetApiProvider) {
        this.gsdxNetApiProvider = gsdxNetApiProvider;
    }

    public static MembersInjector<StartPagePromptDialog> create(Provider<GsdxNetApi> gsdxNetApiProvider) {
        return new StartPagePromptDialog_MembersInjector(gsdxNetApiProvider);
    }

    @Override
    public void injectMembers(StartPagePromptDialog instance) {
        // A null instance fails here with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a fresh value from the provider on every injection; whether it is shared depends
        // on the provider's scope.
        instance.gsdxNetApi = gsdxNetApiProvider.get();
    }
}
