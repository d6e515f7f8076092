/*
 * Assigns the currency and remote config services to a MarketsController through two independent
 * static methods; neither checks its argument or depends on the other having run first.
 */
package com.calvetia.calvetia.markets.summary;

import com.calvetia.calvetia.remoteconfig.RemoteConfigService;
import com.calvetia.calvetia.service.currency.CurrencyService;

public final class MarketsController_MembersInjector {
  public static void injectCurrencyService(MarketsController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }

  public static void injectRemoteConfigService(MarketsController instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }
}
