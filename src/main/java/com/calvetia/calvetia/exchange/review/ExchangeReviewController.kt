/*
 * Shows the confirmation screen for a currency exchange as a Conductor controller that takes all
 * of its values from its argument bundle. newInstance writes the currency codes, amounts, rate,
 * adjusted rate and fee label into the bundle, and the constructor reads them back. onCreateView
 * injects dependencies, builds the presenter and wires the taps. onAttach then has the presenter
 * fill the text fields through showExchangeDetails. Button, toolbar and system-back events all go
 * to the presenter, and onDestroy lets it drop its view.
 */
package com.calvetia.calvetia.exchange.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.CurrencyService

/**
 * Receives exchange details to show to user
 */
class ExchangeReviewController(bundle: Bundle) : BaseController(bundle),
  ExchangeReviewView {
  private lateinit var presenter: ExchangeReviewPresenter
  /**
   * Each value is read once, at construction. A missing key falls back to an empty string, or to a
   * default Rate for the rate, so the screen still builds but shows blank fields.
   */
  private val fromCurrencyString: String = bundle.getString(KEY_FROM_CURRENCY_STRING) ?: ""
  private val toCurrencyString: String = bundle.getString(KEY_TO_CURRENCY_STRING) ?: ""
  private val amount: String = bundle.getString(KEY_AMOUNT) ?: ""
  private val toAmount: String = bundle.getString(KEY_TO_AMOUNT) ?: ""
  private val rate: Rate = bundle.getParcelable(KEY_RATE_REQUEST) ?: Rate()
  private val adjustedRate: String = bundle.getString(KEY_ADJUSTED_RATE) ?: ""
  private val feeLabel: String = bundle.getString(KEY_FEE_LABEL) ?: ""

  /**
   * Set by the component inject call in onCreateView. Reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var currencyService: CurrencyService

  lateinit var context: Context

  private fun bindClickListeners(rootView: View) {
    rootView.findViewById<Button>(R.id.N0).setOnClickCallback(
      callback = presenter::confirm
    )
    val toolbar = rootView.findViewById<Toolbar>(R.id.i6)
    toolbar.setOnClickCallback(
      callback = { presenter.navigateBack() }
    )
  }

  /**
   * Every lookup is null-safe, so a call made while the controller has no view does nothing.
   * ExchangeReviewPresenterImpl passes its localized From and To strings as the first two
   * arguments.
   */
  override fun showExchangeDetails(
    fromCurrencyString: String,
    toCurrencyString: String,
    fromAmount: String,
    toAmount: String,
    exchangeRate: String,
    feeLabel: String
  ) {
    view?.findViewById<TextView>(R.id.O2)?.text = fromAmount
    view?.findViewById<TextView>(R.id.V5)?.text = toAmount
    view?.findViewById<TextView>(R.id.Q2)?.text = fromCurrencyString
    view?.findViewById<TextView>(R.id.X5)?.text = toCurrencyString
    view?.findViewById<TextView>(R.id.t2)?.text = exchangeRate
    // The fee label is inserted into a string resource. With no activity, the field is set to an
    // empty string.
    view?.findViewById<TextView>(R.id.v6)?.text =
      activity?.getString(R.string.ExchangeReview_FeeText, feeLabel).orEmpty()
  }

  override fun handleBack(): Boolean {
    return presenter.navigateBack()
  }

  /**
   * This runs on every attach, so the fields are refilled by the presenter each time the view is
   * attached again.
   */
  override fun onAttach(view: View) {
    super.onAttach(view)
    presenter.populateView()
  }

  /**
   * Injection has to come first: the creator call below reads currencyService.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    (activity as MainActivity).mainActivityComponent.inject(this)
    val rootView = inflater.inflate(R.layout.controller_exchange_review, container, false)
    val router: Router = router
    // A new presenter, holding this controller as its view, is created every time the view is
    // created.
    presenter = ExchangeReviewPresenterCreator.create(
      this, router, currencyService, fromCurrencyString, toCurrencyString, amount, toAmount, rate,
      adjustedRate, feeLabel
    )
    bindClickListeners(rootView)
    return rootView
  }

  override fun onDestroy() {
    // The presenter exists only after onCreateView has run. The check avoids reading an
    // uninitialized lateinit property when no view was ever created.
    if (::presenter.isInitialized) {
      presenter.destroy()
    }
  }

  companion object {
    private const val KEY_FROM_CURRENCY_STRING = "KEY_FROM_CURRENCY_STRING"
    private const val KEY_TO_CURRENCY_STRING = "KEY_TO_CURRENCY_STRING"
    private const val KEY_AMOUNT = "KEY_AMOUNT"
    private const val KEY_TO_AMOUNT = "KEY_TO_AMOUNT"
    private const val KEY_RATE_REQUEST = "KEY_RATE_REQUEST"
    private const val KEY_ADJUSTED_RATE = "KEY_ADJUSTED_RATE"
    private const val KEY_FEE_LABEL = "KEY_FEE_LABEL"

    /**
     * ExchangeReviewPresenterImpl.navigateBack passes this simple class name to
     * popControllerWithTag.
     */
    private val TAG: String = ExchangeReviewController::class.java.simpleName
    val controllerTag: String
      get() = TAG

    fun newInstance(
      fromCurrencyString: String,
      toCurrencyString: String,
      amount: String,
      toAmount: String,
      rate: Rate,
      adjustedRate: String,
      feeLabel: String
    ): ExchangeReviewController {
      val bundle = Bundle()
      bundle.putString(KEY_FROM_CURRENCY_STRING, fromCurrencyString)
      bundle.putString(KEY_TO_CURRENCY_STRING, toCurrencyString)
      bundle.putString(KEY_AMOUNT, amount)
      bundle.putString(KEY_TO_AMOUNT, toAmount)
      bundle.putParcelable(KEY_RATE_REQUEST, rate)
      bundle.putString(KEY_ADJUSTED_RATE, adjustedRate)
      bundle.putString(KEY_FEE_LABEL, feeLabel)
      return ExchangeReviewController(bundle)
    }
  }
}
