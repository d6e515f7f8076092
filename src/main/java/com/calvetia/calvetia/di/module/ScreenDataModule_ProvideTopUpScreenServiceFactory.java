/*
 * Supplies TopUpScreenService instances from a ScreenDataModule's createTopUpScreenService. The
 * factory holds nothing but the module.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.topup.TopUpScreenService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenDataModule_ProvideTopUpScreenServiceFactory implements Provider {
  private final ScreenDataModule module;

  public ScreenDataModule_ProvideTopUpScreenServiceFactory(ScreenDataModule module) {
    this.module = module;
  }

  @Override
  public TopUpScreenService get() {
    // No result is kept here, so repeated calls reflect whatever the module returns on each call.
    return provideTopUpScreenService(module);
  }

  public static ScreenDataModule_ProvideTopUpScreenServiceFactory create(ScreenDataModule module) {
    return new ScreenDataModule_ProvideTopUpScreenServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static TopUpScreenService provideTopUpScreenService(ScreenDataModule instance) {
    // If createTopUpScreenService returns null, checkNotNull throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.createTopUpScreenService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
