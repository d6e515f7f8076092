/*
 * Sets the two dependencies of a LinkCardController, the card screens data and currency services,
 * with one field per static method, no checks and no required order.
 */
package com.calvetia.calvetia.currencies.linkcard;

import com.calvetia.calvetia.card.CardScreensDataService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class LinkCardController_MembersInjector {
  public static void injectCardScreensDataService(LinkCardController linkCardController,
      CardScreensDataService cardScreensDataService) {
    linkCardController.cardScreensDataService = cardScreensDataService;
  }

  public static void injectCurrencyService(LinkCardController linkCardController, CurrencyService currencyService) {
    linkCardController.currencyService = currencyService;
  }
}
