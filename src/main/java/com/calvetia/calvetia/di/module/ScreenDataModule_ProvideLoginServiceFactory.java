/*
 * Supplies LoginEmailPassErrorService instances from a ScreenDataModule's
 * createLoginEmailPassErrorService. It keeps only the module reference.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenDataModule_ProvideLoginServiceFactory implements Provider {
  private final ScreenDataModule module;

  public ScreenDataModule_ProvideLoginServiceFactory(ScreenDataModule module) {
    this.module = module;
  }

  @Override
  public LoginEmailPassErrorService get() {
    // The factory caches nothing, so each call goes back to the module.
    return provideLoginService(module);
  }

  public static ScreenDataModule_ProvideLoginServiceFactory create(ScreenDataModule module) {
    return new ScreenDataModule_ProvideLoginServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static LoginEmailPassErrorService provideLoginService(ScreenDataModule instance) {
    // Although the method is named provideLoginService, it calls createLoginEmailPassErrorService.
    // A null result makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createLoginEmailPassErrorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
