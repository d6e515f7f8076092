/*
 * Supplies CardScreensDataService instances from a ScreenDataModule's
 * createCardScreensDataService. The factory keeps only the module reference.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.card.CardScreensDataService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenDataModule_ProvideCardScreensDataServiceFactory implements Provider {
  private final ScreenDataModule module;

  public ScreenDataModule_ProvideCardScreensDataServiceFactory(ScreenDataModule module) {
    this.module = module;
  }

  @Override
  public CardScreensDataService get() {
    // No instance is stored, so each call runs the module method again, and any reuse of one
    // object depends on the module.
    return provideCardScreensDataService(module);
  }

  public static ScreenDataModule_ProvideCardScreensDataServiceFactory create(
      ScreenDataModule module) {
    return new ScreenDataModule_ProvideCardScreensDataServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static CardScreensDataService provideCardScreensDataService(ScreenDataModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createCardScreensDataService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
