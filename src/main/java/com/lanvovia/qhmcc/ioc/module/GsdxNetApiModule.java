package com.lanvovia.qhmcc.ioc.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.model.network.interceptor.HeaderInterceptor;
import com.lanvovia.qhmcc.model.network.interceptor.LoggingInterceptor;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class GsdxNetApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient(){
      return new OkHttpClient.Builder()
              .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
              .readTimeout(60 * 1000,TimeUnit.MILLISECONDS)
              .addNetworkInterceptor(new StethoInterceptor())
              .addInterceptor(new LoggingInterceptor())
              .addInterceptor(new HeaderInterceptor())
              .writeTimeout(60 * 1000,TimeUnit.MILLISECONDS)
              .retryOnConnectionFailure(true)
              .build();
    }


    @Provides
    @Singleton
    protected GsdxNetApi provideGsdxNetApi(OkHttpClient client){
        return  new GsdxNetApi(client);
    }
}
