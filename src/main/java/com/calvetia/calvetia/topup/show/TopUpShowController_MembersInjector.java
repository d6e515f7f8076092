/*
 * Sets the activity, currency and top-up screen services on a TopUpShowController, with one field
 * per static method. The methods are independent and do no checks, so their order does not matter
 * and nulls pass straight through.
 */
package com.calvetia.calvetia.topup.show;

import com.calvetia.calvetia.service.activity.ActivityService;
import com.calvetia.calvetia.service.currency.CurrencyService;
import com.calvetia.calvetia.topup.TopUpScreenService;

public final class TopUpShowController_MembersInjector {
  public static void injectActivityService(TopUpShowController instance,
      ActivityService activityService) {
    instance.activityService = activityService;
  }

  public static void injectCurrencyService(TopUpShowController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }

  public static void injectTopUpScreenService(TopUpShowController instance,
      TopUpScreenService topUpScreenService) {
    instance.topUpScreenService = topUpScreenService;
  }
}
