package com.calvetia.calvetia.exchange.review

/**
 * Presenter to show reviewed user transactions
 */
interface ExchangeReviewPresenter {
  /**
   * Called on each attach to push the formatted details to the view.
   */
  fun populateView()
  fun navigateBack(): Boolean
  fun confirm()
  fun destroy()
}
