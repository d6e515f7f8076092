/*
 * Supplies RedirectService instances from a RedirectModule's createRedirectService, with no other
 * inputs.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.service.initialisation.RedirectService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedirectModule_ProvideRedirectServiceFactory implements Provider {
  private final RedirectModule module;

  public RedirectModule_ProvideRedirectServiceFactory(RedirectModule module) {
    this.module = module;
  }

  @Override
  public RedirectService get() {
    // The factory holds no instance, so each call returns whatever the module creates at that
    // moment.
    return provideRedirectService(module);
  }

  public static RedirectModule_ProvideRedirectServiceFactory create(RedirectModule module) {
    return new RedirectModule_ProvideRedirectServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static RedirectService provideRedirectService(RedirectModule instance) {
    // When the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so callers never see null.
    return Preconditions.checkNotNull(instance.createRedirectService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
