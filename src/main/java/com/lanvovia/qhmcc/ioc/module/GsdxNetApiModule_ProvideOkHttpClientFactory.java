package com.lanvovia.qhmcc.ioc.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class GsdxNetApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final GsdxNetApiModule module;

    public GsdxNetApiModule_ProvideOkHttpClientFactory(GsdxNetApiModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
        return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(GsdxNetApiModule module) {
        return new GsdxNetApiModule_ProvideOkHttpClientFactory(module);
    }
}
