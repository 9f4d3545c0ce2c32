/*
 * Implements AppComponent by wiring module factories into providers when the Builder builds it.
 * The Builder requires an AppModule and supplies a default GsdxNetApiModule. initialize then
 * creates the context, HTTP client and API providers in dependency order.
 */
package com.lanvovia.qhmcc.ioc.Compontent;

import android.content.Context;

import com.lanvovia.qhmcc.ioc.module.AppModule;
import com.lanvovia.qhmcc.ioc.module.AppModule_ProviderApplicationContextFactory;
import com.lanvovia.qhmcc.ioc.module.GsdxNetApiModule;
import com.lanvovia.qhmcc.ioc.module.GsdxNetApiModule_ProvideGsdxNetApiFactory;
import com.lanvovia.qhmcc.ioc.module.GsdxNetApiModule_ProvideOkHttpClientFactory;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> applicationContext;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<GsdxNetApi> gsdxNetApi;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first instance it gets and returns it on each later get, giving
    // singleton behaviour.
    this.applicationContext =
        DoubleCheck.provider(AppModule_ProviderApplicationContextFactory.create(builder.appModule));

    // Not wrapped, so each get makes a new client; it is read only when the cached API is first
    // built.
    this.okHttpClient = GsdxNetApiModule_ProvideOkHttpClientFactory.create(builder.gsdxNetApiModule);

    // Must follow the okHttpClient assignment because the API factory takes that provider.
    this.gsdxNetApi =
        DoubleCheck.provider(
            GsdxNetApiModule_ProvideGsdxNetApiFactory.create(
                builder.gsdxNetApiModule, okHttpClient));
  }

  @Override
  public GsdxNetApi getGsdxNetApi() {
    return gsdxNetApi.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private GsdxNetApiModule gsdxNetApiModule;

    private Builder() {}

    public AppComponent build() {
      // AppModule holds the application context, so it must be set; the others are
      // default-constructed here.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (gsdxNetApiModule == null) {
        // Example: builder().appModule(m).build() gets a fresh GsdxNetApiModule here, while
        // builder().build() throws above.
        this.gsdxNetApiModule = new GsdxNetApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder gsdxNetApiModule(GsdxNetApiModule gsdxNetApiModule) {
      this.gsdxNetApiModule = Preconditions.checkNotNull(gsdxNetApiModule);
      return this;
    }
  }
}
