/*
 * Supplies PaymentInstrumentService instances from a PaymentInstrumentModule's
 * createPaymentInstrumentService, with no other inputs. The factory keeps only the module
 * reference.
 */
package com.calvetia.calvetia.di.module;

import com.calvetia.calvetia.service.PaymentInstrumentService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentInstrumentModule_ProvidePaymentInstrumentServiceFactory implements Provider {
  private final PaymentInstrumentModule module;

  public PaymentInstrumentModule_ProvidePaymentInstrumentServiceFactory(
      PaymentInstrumentModule module) {
    this.module = module;
  }

  @Override
  public PaymentInstrumentService get() {
    // No result is cached, so each call runs createPaymentInstrumentService again, and whether
    // instances repeat depends on the module alone.
    return providePaymentInstrumentService(module);
  }

  public static PaymentInstrumentModule_ProvidePaymentInstrumentServiceFactory create(
      PaymentInstrumentModule module) {
    return new PaymentInstrumentModule_ProvidePaymentInstrumentServiceFactory(module);
  }

  /**
   * Passes the created service to Preconditions.checkNotNull together with a null-return message.
   */
  public static PaymentInstrumentService providePaymentInstrumentService(
      PaymentInstrumentModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.createPaymentInstrumentService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
