/*
 * Sets the currency service field of a MarketChartsController, storing the argument as passed,
 * null included.
 */
package com.calvetia.calvetia.markets.charts;

import com.calvetia.calvetia.service.currency.CurrencyService;

public final class MarketChartsController_MembersInjector {
  public static void injectCurrencyService(MarketChartsController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }
}
