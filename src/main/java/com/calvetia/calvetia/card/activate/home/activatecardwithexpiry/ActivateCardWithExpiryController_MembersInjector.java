/*
 * Static setters that write a payment instrument service and a toasts service into fields of a
 * given ActivateCardWithExpiryController. The two calls touch different fields, so they may run in
 * either order.
 */
package com.calvetia.calvetia.card.activate.home.activatecardwithexpiry;

import com.calvetia.calvetia.service.PaymentInstrumentService;
import com.calvetia.calvetia.service.toasts.ToastsService;

public final class ActivateCardWithExpiryController_MembersInjector {
  public static void injectPaymentInstrumentService(ActivateCardWithExpiryController activateCardWithExpiryController,
      PaymentInstrumentService paymentInstrumentService) {
    activateCardWithExpiryController.paymentInstrumentService = paymentInstrumentService;
  }

  public static void injectToastsService(ActivateCardWithExpiryController activateCardWithExpiryController,
      ToastsService toastsService) {
    activateCardWithExpiryController.toastsService = toastsService;
  }
}
