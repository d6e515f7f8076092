/*
 * Static helpers that each assign one dependency straight into a field of an existing
 * ActivatingCardController. They return nothing and do no checks, so a null argument is stored as
 * it is.
 */
package com.calvetia.calvetia.card.activate.activating;

import android.content.Context;

import com.calvetia.calvetia.card.CardScreensDataService;
import com.calvetia.calvetia.service.PaymentInstrumentService;

public final class ActivatingCardController_MembersInjector {
  public static void injectCardScreensDataService(ActivatingCardController activatingCardController,
      CardScreensDataService cardScreensDataService) {
    activatingCardController.cardScreensDataService = cardScreensDataService;
  }

  /**
   * Overwrites any context the controller already holds; a second call replaces the first.
   */
  public static void injectContext(ActivatingCardController activatingCardController, Context context) {
    activatingCardController.context = context;
  }

  public static void injectPaymentInstrumentService(ActivatingCardController activatingCardController,
      PaymentInstrumentService paymentInstrumentService) {
    activatingCardController.paymentInstrumentService = paymentInstrumentService;
  }
}
