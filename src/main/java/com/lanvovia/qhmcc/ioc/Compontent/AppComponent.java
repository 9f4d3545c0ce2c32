/*
 * Singleton component over AppModule and GsdxNetApiModule whose only exposed binding, GsdxNetApi,
 * is all that dependent components can draw from it.
 */
package com.lanvovia.qhmcc.ioc.Compontent;

import com.lanvovia.qhmcc.ioc.module.AppModule;
import com.lanvovia.qhmcc.ioc.module.GsdxNetApiModule;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 全局唯一的单例component
 */

@Singleton
@Component(modules = {AppModule.class, GsdxNetApiModule.class})
public interface AppComponent {

    GsdxNetApi getGsdxNetApi();

}
