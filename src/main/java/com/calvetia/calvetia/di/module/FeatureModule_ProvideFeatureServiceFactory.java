/*
 * Supplies FeatureService instances. It pulls a RemoteService from remoteServiceProvider and
 * passes it to the module's createFeatureService. Both references are fixed at construction. Each
 * get() repeats the RemoteService lookup and the module call, so any sharing comes from the
 * provider or the caller.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.feature.FeatureService;
import com.calvetia.calvetia.remote.RemoteService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureModule_ProvideFeatureServiceFactory implements Provider {
  private final FeatureModule module;

  private final Provider<RemoteService> remoteServiceProvider;

  public FeatureModule_ProvideFeatureServiceFactory(FeatureModule module,
      Provider<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public FeatureService get() {
    // The RemoteService is fetched before the module runs, so a failure in that provider prevents
    // createFeatureService from being called.
    return provideFeatureService(module, remoteServiceProvider.get());
  }

  public static FeatureModule_ProvideFeatureServiceFactory create(
      FeatureModule module,
      Provider<RemoteService> remoteServiceProvider) {
    return new FeatureModule_ProvideFeatureServiceFactory(module, remoteServiceProvider);
  }

  public static FeatureService provideFeatureService(FeatureModule instance,
      RemoteService remoteService) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFeatureService(remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
