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
              .a(60 * 1000, TimeUnit.MILLISECONDS)
              .a(60 * 1000,TimeUnit.MILLISECONDS)
              .b(new StethoInterceptor())
              .a(new LoggingInterceptor())
              .a(new HeaderInterceptor())
              .b(60 * 1000,TimeUnit.MILLISECONDS)
              .a(true)
              .a();
    }


    @Provides
    @Singleton
    protected GsdxNetApi provideGsdxNetApi(OkHttpClient client){
        return  new GsdxNetApi(client);
    }
}
