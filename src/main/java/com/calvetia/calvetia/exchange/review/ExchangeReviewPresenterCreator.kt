/*
 * Builds the review presenter from the caller's view, router, currency service and screen values.
 * The string and analytics services come from the app's modules.
 */
package com.calvetia.calvetia.exchange.review

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.CurrencyService

object ExchangeReviewPresenterCreator {
  fun create(
    view: ExchangeReviewView,
    router: Router,
    currencyService: CurrencyService,
    fromCurrencyString: String,
    toCurrencyString: String,
    amount: String,
    toAmount: String,
    rate: Rate,
    adjustedRate: String,
    feeLabel: String
  ): ExchangeReviewPresenter {
    // The router is wrapped in a root navigation service. The presenter uses it both to pop this
    // screen and to open the transfer step.
    return ExchangeReviewPresenterImpl(
      view,
      NavigationModule.createRootNavigationService(router),
      StringModule.createStringService(),
      currencyService,
      fromCurrencyString,
      toCurrencyString,
      amount,
      toAmount,
      rate,
      adjustedRate,
      feeLabel,
      AnalyticsModule.service
    )
  }
}
