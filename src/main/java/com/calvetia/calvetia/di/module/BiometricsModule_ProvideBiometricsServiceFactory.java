/*
 * Supplies BiometricsService instances by handing a Context from contextProvider to the module's
 * createBiometricsService. The factory keeps only the module and the provider. Each get() repeats
 * both the Context lookup and the module call, so any sharing of one instance has to come from the
 * caller.
 */
package com.calvetia.calvetia.di.module;

import android.content.Context;

import com.calvetia.calvetia.service.biometrics.BiometricsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BiometricsModule_ProvideBiometricsServiceFactory implements Provider {
  private final BiometricsModule module;

  private final Provider<Context> contextProvider;

  public BiometricsModule_ProvideBiometricsServiceFactory(BiometricsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricsService get() {
    // Java evaluates the argument first, so the Context provider runs before the module, and its
    // failure skips createBiometricsService.
    return provideBiometricsService(module, contextProvider.get());
  }

  public static BiometricsModule_ProvideBiometricsServiceFactory create(
      BiometricsModule module,
      Provider<Context> contextProvider) {
    return new BiometricsModule_ProvideBiometricsServiceFactory(module, contextProvider);
  }

  public static BiometricsService provideBiometricsService(BiometricsModule instance,
      Context context) {
    // A null from the module becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.createBiometricsService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
