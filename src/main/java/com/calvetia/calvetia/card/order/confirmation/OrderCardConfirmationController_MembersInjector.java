/*
 * Writes the supplied CurrencyService into the order confirmation controller's field with no null
 * check, so a null is stored unchanged.
 */
package com.calvetia.calvetia.card.order.confirmation;

import com.calvetia.calvetia.service.currency.CurrencyService;

public final class OrderCardConfirmationController_MembersInjector {
  public static void injectCurrencyService(OrderCardConfirmationController orderCardConfirmationController,
      CurrencyService currencyService) {
    orderCardConfirmationController.currencyService = currencyService;
  }
}
