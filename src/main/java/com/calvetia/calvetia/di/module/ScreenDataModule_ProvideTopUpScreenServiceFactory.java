package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.topup.TopUpScreenService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a TopUpScreenService from ScreenDataModule.
 */
public final class ScreenDataModule_ProvideTopUpScreenServiceFactory implements a_2 {
  private final ScreenDataModule module;

  public ScreenDataModule_ProvideTopUpScreenServiceFactory(ScreenDataModule module) {
    this.module = module;
  }

  @Override
  public TopUpScreenService get() {
    // Calls createTopUpScreenService on every get(), so the result is not cached here.
    return provideTopUpScreenService(module);
  }

  public static ScreenDataModule_ProvideTopUpScreenServiceFactory create(ScreenDataModule module) {
    return new ScreenDataModule_ProvideTopUpScreenServiceFactory(module);
  }

  /**
   * Passes the created service to b_2.c together with a null-return message.
   */
  public static TopUpScreenService provideTopUpScreenService(ScreenDataModule instance) {
    return b_2.c(instance.createTopUpScreenService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
