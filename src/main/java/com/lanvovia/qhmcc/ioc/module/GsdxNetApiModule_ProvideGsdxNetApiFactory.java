package com.lanvovia.qhmcc.ioc.module;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GsdxNetApiModule_ProvideGsdxNetApiFactory implements Factory<GsdxNetApi> {
    private final GsdxNetApiModule module;

    private final Provider<OkHttpClient> clientProvider;

    public GsdxNetApiModule_ProvideGsdxNetApiFactory(
            GsdxNetApiModule module, Provider<OkHttpClient> clientProvider) {
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public GsdxNetApi get() {
        return provideGsdxNetApi();
    }

    public GsdxNetApi provideGsdxNetApi() {
        return Preconditions.checkNotNull(module.provideGsdxNetApi(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsdxNetApi> create(
            GsdxNetApiModule module, Provider<OkHttpClient> clientProvider) {
        return new GsdxNetApiModule_ProvideGsdxNetApiFactory(module, clientProvider);
    }
}
