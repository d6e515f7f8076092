package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.feature.FeatureService;
import com.calvetia.calvetia.remote.RemoteService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a FeatureService that depends on a RemoteService taken from remoteServiceProvider.
 */
public final class FeatureModule_ProvideFeatureServiceFactory implements a_2 {
  private final FeatureModule module;

  private final a_2<RemoteService> remoteServiceProvider;

  public FeatureModule_ProvideFeatureServiceFactory(FeatureModule module,
      a_2<RemoteService> remoteServiceProvider) {
    this.module = module;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public FeatureService get() {
    // Asks remoteServiceProvider for a RemoteService again on every get(), before the feature
    // service is created.
    return provideFeatureService(module, remoteServiceProvider.get());
  }

  public static FeatureModule_ProvideFeatureServiceFactory create(
      FeatureModule module,
      a_2<RemoteService> remoteServiceProvider) {
    return new FeatureModule_ProvideFeatureServiceFactory(module, remoteServiceProvider);
  }

  /**
   * Static form that callers can use with a RemoteService they already hold.
   */
  public static FeatureService provideFeatureService(FeatureModule instance,
      RemoteService remoteService) {
    return b_2.c(instance.createFeatureService(remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
