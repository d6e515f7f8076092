package com.calvetia.calvetia.exchange.review

import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.string.StringService

/**
 * Shows consolidated user exchange details for confirmation of purchase/sale of gold.
 *
 * To use correctly, set up an instance of this class, then populate view. Upon
 * confirmation, it will pass all data pertaining to screen to the transfer screen.
 */
class ExchangeReviewPresenterImpl(
  view: ExchangeReviewView?,
  private val navigation: RootNavigationService,
  private val stringService: StringService,
  private val currencyService: CurrencyService,
  private val srcCurrencyString: String,
  private val destCurrencyString: String,
  private val srcAmount: String,
  private val destAmount: String,
  private val rate: Rate,
  private val adjustedRate: String,
  private val feeLabel: String,
  private val analyticsService: AnalyticsService
) : ExchangeReviewPresenter {

  /**
   * Nullable so destroy can detach it; every view call below uses ?. and does nothing once it is
   * null.
   */
  private var view: ExchangeReviewView? = view

  private fun trackSubmitEvent() {
    analyticsService.logEvent(
      AnalyticsEvent.TAP_BUY_SELL_SUBMIT,
      Pair("from", "exchange_confirm"),
      Pair("buy_from", srcCurrencyString),
      Pair("buy_to", destCurrencyString)
    )
  }

  override fun populateView() {
    val fromCurrencyString = stringService.getString(R.string.ExchangeReview_From)
    val toCurrencyString = stringService.getString(R.string.ExchangeReview_To)

    // Built from the raw currency strings passed in, with no validation here.
    val srcCurrency = Currency(srcCurrencyString)
    val destCurrency = Currency(destCurrencyString)

    // The currency symbol is only included for gold. Other amounts get thousands separators
    // without a symbol.
    val formattedSrc =
        srcAmount.formatCurrency(
          srcCurrency,
          showCurrencySign = currencyService.isGold(srcCurrency)
        )
    val formattedDest =
        destAmount.formatCurrency(
          destCurrency,
          showCurrencySign = currencyService.isGold(destCurrency)
        )
    view?.showExchangeDetails(
        fromCurrencyString,
        toCurrencyString,
        formattedSrc,
        formattedDest,
        adjustedRate,
        feeLabel
    )
  }

  /**
   * Always returns true, so the host treats every back press on this screen as handled.
   */
  override fun navigateBack(): Boolean {
    val methodTag = ExchangeReviewController.controllerTag
    navigation.popControllerWithTag(methodTag)
    return true
  }

  /**
   * The event is logged before navigating. The transfer step receives the raw amounts and the Rate
   * object, not the formatted text or adjustedRate.
   */
  override fun confirm() {
    trackSubmitEvent()
    navigation.showTransfer(
        srcCurrencyString,
        srcAmount,
        destCurrencyString,
        destAmount,
        rate
    )
  }

  override fun destroy() {
    view = null
  }
}
