/*
 * Dagger members injector for ResidentNotificationHelper. Each injectMembers call rejects a null
 * instance, then sets netApi from a single provider get. The constructor's assert runs only when
 * JVM assertions are enabled, and create simply wraps the provider.
 */
package com.lanvovia.qhmcc.ui.notification;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResidentNotificationHelper_MembersInjector
    implements MembersInjector<ResidentNotificationHelper> {
  private final Provider<GsdxNetApi> netApiProvider;

  public ResidentNotificationHelper_MembersInjector(Provider<GsdxNetApi> netApiProvider) {  
    assert netApiProvider != null;
    this.netApiProvider = netApiProvider;
  }

  public static MembersInjector<ResidentNotificationHelper> create(Provider<GsdxNetApi> netApiProvider) {  
      return new ResidentNotificationHelper_MembersInjector(netApiProvider);
  }

  @Override
  public void injectMembers(ResidentNotificationHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.netApi = netApiProvider.get();
  }
}
