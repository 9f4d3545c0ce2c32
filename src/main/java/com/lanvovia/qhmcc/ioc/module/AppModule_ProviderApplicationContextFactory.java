package com.lanvovia.qhmcc.ioc.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProviderApplicationContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProviderApplicationContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideApplicationContext();
    }

    public Context provideApplicationContext() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProviderApplicationContextFactory(module);
    }
}
