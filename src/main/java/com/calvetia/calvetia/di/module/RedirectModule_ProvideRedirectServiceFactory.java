package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.service.initialisation.RedirectService;

import d.a.b_2;

import f.a.a_2;

/**
 * Builds a RedirectService from the module alone.
 */
public final class RedirectModule_ProvideRedirectServiceFactory implements a_2 {
  private final RedirectModule module;

  public RedirectModule_ProvideRedirectServiceFactory(RedirectModule module) {
    this.module = module;
  }

  @Override
  public RedirectService get() {
    // Calls createRedirectService on every get(), so the result is not cached here.
    return provideRedirectService(module);
  }

  public static RedirectModule_ProvideRedirectServiceFactory create(RedirectModule module) {
    return new RedirectModule_ProvideRedirectServiceFactory(module);
  }

  /**
   * Passes the created service to b_2.c together with a null-return message.
   */
  public static RedirectService provideRedirectService(RedirectModule instance) {
    return b_2.c(instance.createRedirectService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
