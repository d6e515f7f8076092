package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.card.CardScreensDataService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a CardScreensDataService from ScreenDataModule.
 */
public final class ScreenDataModule_ProvideCardScreensDataServiceFactory implements a_2 {
  private final ScreenDataModule module;

  public ScreenDataModule_ProvideCardScreensDataServiceFactory(ScreenDataModule module) {
    this.module = module;
  }

  @Override
  public CardScreensDataService get() {
    // Calls createCardScreensDataService on every get(), so the result is not cached here.
    return provideCardScreensDataService(module);
  }

  public static ScreenDataModule_ProvideCardScreensDataServiceFactory create(
      ScreenDataModule module) {
    return new ScreenDataModule_ProvideCardScreensDataServiceFactory(module);
  }

  /**
   * Passes the created service to b_2.c together with a null-return message.
   */
  public static CardScreensDataService provideCardScreensDataService(ScreenDataModule instance) {
    return b_2.c(instance.createCardScreensDataService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
