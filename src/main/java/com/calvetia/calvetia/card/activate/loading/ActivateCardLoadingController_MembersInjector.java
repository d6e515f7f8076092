/*
 * Writes the given card screens data service into the controller's field; a null controller throws
 * NullPointerException at the assignment.
 */
package com.calvetia.calvetia.card.activate.loading;

import com.calvetia.calvetia.card.CardScreensDataService;

public final class ActivateCardLoadingController_MembersInjector {
  public static void injectCardScreensDataService(ActivateCardLoadingController activateCardLoadingController,
      CardScreensDataService cardScreensDataService) {
    activateCardLoadingController.cardScreensDataService = cardScreensDataService;
  }
}
