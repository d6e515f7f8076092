/*
 * Sets the context and currency service fields of an ExchangeReviewController by direct
 * assignment, one independent static method each, so call order does not matter.
 */
package com.calvetia.calvetia.exchange.review;

import android.content.Context;

import com.calvetia.calvetia.service.currency.CurrencyService;

public final class ExchangeReviewController_MembersInjector {
  public static void injectContext(ExchangeReviewController instance, Context context) {
    instance.context = context;
  }

  public static void injectCurrencyService(ExchangeReviewController instance,
      CurrencyService currencyService) {
    instance.currencyService = currencyService;
  }
}
