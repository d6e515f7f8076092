package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.service.biometrics.BiometricsService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a BiometricsService from the module, using a Context taken from contextProvider.
 */
public final class BiometricsModule_ProvideBiometricsServiceFactory implements a_2 {
  private final BiometricsModule module;

  private final a_2<Context> contextProvider;

  public BiometricsModule_ProvideBiometricsServiceFactory(BiometricsModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricsService get() {
    // Asks contextProvider for a Context again on every get() call. The value is not cached.
    return provideBiometricsService(module, contextProvider.get());
  }

  public static BiometricsModule_ProvideBiometricsServiceFactory create(
      BiometricsModule module,
      a_2<Context> contextProvider) {
    return new BiometricsModule_ProvideBiometricsServiceFactory(module, contextProvider);
  }

  /**
   * Static form that callers can use with a Context they already hold, without going through the
   * provider.
   */
  public static BiometricsService provideBiometricsService(BiometricsModule instance,
      Context context) {
    return b_2.c(instance.createBiometricsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
