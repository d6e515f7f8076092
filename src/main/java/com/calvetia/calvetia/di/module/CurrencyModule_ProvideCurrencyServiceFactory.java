/*
 * Supplies CurrencyService instances straight from a CurrencyModule, with no other inputs.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.service.currency.CurrencyService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrencyModule_ProvideCurrencyServiceFactory implements Provider {
  private final CurrencyModule module;

  public CurrencyModule_ProvideCurrencyServiceFactory(CurrencyModule module) {
    this.module = module;
  }

  @Override
  public CurrencyService get() {
    // Nothing is cached here, so each call returns whatever createCurrencyService produces at that
    // moment.
    return provideCurrencyService(module);
  }

  public static CurrencyModule_ProvideCurrencyServiceFactory create(CurrencyModule module) {
    return new CurrencyModule_ProvideCurrencyServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static CurrencyService provideCurrencyService(CurrencyModule instance) {
    // checkNotNull throws a NullPointerException carrying the message when the module returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(instance.createCurrencyService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
