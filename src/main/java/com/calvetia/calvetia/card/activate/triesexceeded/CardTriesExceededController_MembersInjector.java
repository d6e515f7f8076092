/*
 * Stores the given CardScreensDataService in the controller's cardScreenDataService field,
 * replacing any earlier value, null included.
 */
package com.calvetia.calvetia.card.activate.triesexceeded;

import com.calvetia.calvetia.card.CardScreensDataService;

public final class CardTriesExceededController_MembersInjector {
  public static void injectCardScreenDataService(CardTriesExceededController cardTriesExceededController,
      CardScreensDataService cardScreensDataService) {
    cardTriesExceededController.cardScreenDataService = cardScreensDataService;
  }
}
