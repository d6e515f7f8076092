package com.calvetia.calvetia.exchange.review

/**
 * A view that shows consolidated exchange details for user to review before
 * confirming purchase.
 */
interface ExchangeReviewView {
  /**
   * The fee label is raw text; the controller places it into the ExchangeReview_FeeText string.
   */
  fun showExchangeDetails(
    fromCurrencyString: String,
    toCurrencyString: String,
    fromAmount: String,
    toAmount: String,
    exchangeRate: String,
    feeLabel: String
  )
}
