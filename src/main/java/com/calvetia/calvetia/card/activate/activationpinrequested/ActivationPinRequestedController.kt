/*
 * Shows the screen that follows an activation PIN request and passes a currency string from its
 * bundle to a presenter, which handles the OK and back actions. The presenter is created only in
 * onCreateView, so handleBack relies on the view having been created. onDestroy checks that the
 * presenter was initialized before destroying it.
 */
package com.calvetia.calvetia.card.activate.activationpinrequested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback

class ActivationPinRequestedController(bundle: Bundle) : BaseController(bundle),
  ActivationPinRequestedView {

  /**
   * This is null when the bundle lacks the key, and orEmpty then hands the presenter an empty
   * string.
   */
  private val currency = bundle.getString("CURRENCY_TYPE")
  private lateinit var presenter: ActivationPinRequestedPresenter

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    val view = inflater.inflate(R.layout.controller_activationpinrequested, container, false)

    presenter = ActivationPinRequestedPresenterCreator.create(
        this,
        router,
        currency.orEmpty()
    )

    view.findViewById<Button>(R.id.okButton).setOnClickCallback(presenter::onOkClicked)
    return view
  }

  override fun handleBack(): Boolean {
    presenter.onBackPressed()
    // Reporting the back press as handled leaves the presenter's navigation to decide where back
    // goes.
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    if (::presenter.isInitialized) presenter.destroy()
  }

  companion object {
    private val TAG = ActivationPinRequestedController::class.java.simpleName
    fun getTag() = TAG

    /**
     * Use this factory so the currency is stored under the same key that the currency field reads.
     */
    fun newInstance(currency: String): ActivationPinRequestedController {
      val bundle = Bundle().apply {
        putString("CURRENCY_TYPE", currency)
      }
      return ActivationPinRequestedController(bundle)
    }
  }
}
