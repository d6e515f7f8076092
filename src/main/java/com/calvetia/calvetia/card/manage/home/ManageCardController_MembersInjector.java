/*
 * Static setters that each place one service, or the Android context, into a field of a
 * ManageCardController. Each writes its field directly with no checks, so the calls may come in
 * any order and the last value written for a field is kept.
 */
package com.calvetia.calvetia.card.manage.home;

import android.content.Context;

import com.calvetia.calvetia.card.CardScreensDataService;
import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class ManageCardController_MembersInjector {
  public static void injectCardScreensDataService(ManageCardController manageCardController,
      CardScreensDataService cardScreensDataService) {
    manageCardController.cardScreensDataService = cardScreensDataService;
  }

  /**
   * The Context is stored exactly as passed in, with no conversion or wrapping.
   */
  public static void injectContext(ManageCardController manageCardController, Context context) {
    manageCardController.context = context;
  }

  public static void injectCurrencyService(ManageCardController manageCardController,
      CurrencyService currencyService) {
    manageCardController.currencyService = currencyService;
  }

  public static void injectRemoteConfigService(ManageCardController manageCardController,
      RemoteConfigService remoteConfigService) {
    manageCardController.remoteConfigService = remoteConfigService;
  }
}
