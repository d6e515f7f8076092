/*
 * Hosts the PIN-fetch screen for one payment instrument, with create packing the instrument,
 * passcode, masked PIN and activation flag into the bundle that the fields read back. onCreateView
 * builds the presenter, onAttach starts the fetch, and the dialog callbacks either retry the fetch
 * or close the activity. The presenter is lateinit, so onCreateView must run before onAttach or
 * any dialog callback.
 */
package com.calvetia.calvetia.pincode.fetch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse

class PinCodeController(bundle: Bundle) : BaseController(bundle), PinCodeView {

  companion object {
    val TAG: String = PinCodeController::class.java.simpleName
    fun create(paymentInstrument: PaymentInstrumentResponse, passcode: String, maskedPin: String?, isActivating: Boolean) =
      PinCodeController(
          Bundle().apply {
            putParcelable("PAYMENT_INSTRUMENTS", paymentInstrument)
            putString("PASSCODE", passcode)
            putString("MASKED_PIN", maskedPin)
            putBoolean("IS_ACTIVATING_CARD", isActivating)
          })
  }

  /**
   * When the bundle has no instrument, the default instrument is used, so the presenter always
   * gets a non-null one.
   */
  private val paymentInstrument = bundle.getParcelable<PaymentInstrumentResponse>("PAYMENT_INSTRUMENTS") ?: PaymentInstrumentResponse.getDefaultPaymentInstrument()
  private val passcode = bundle.getString("PASSCODE")
  private val maskedPin = bundle.getString("MASKED_PIN")

  private val isActivating = bundle.getBoolean("IS_ACTIVATING_CARD")

  /**
   * Assigned only in onCreateView; any earlier use throws UninitializedPropertyAccessException.
   */
  private lateinit var presenter: PinCodePresenter
  /**
   * The toast methods read this field, so it must be set before either error method runs.
   */
  lateinit var context: Context

  /**
   * Confirming a single-button dialog retries the same request.
   */
  override fun onConfirmed(dialogId: DialogId) {
    presenter.fetchPinCode()
  }

  /**
   * Dismissing the dialog closes the whole hosting activity, not just this screen.
   */
  override fun onDismissed(dialogId: DialogId) {
    activity?.finish()
  }

  override fun showPasscodeError() {
    applicationContext?.getString(R.string.enter_passcode_again_error_message)?.let { it.showToast(context) }
  }

  override fun showGenericError() {
    resources?.getString(R.string.new_something_went_wrong)?.let { it.showToast(context) }
  }

  override fun onAttach(view: View) {
    super.onAttach(view)
    presenter.fetchPinCode()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    (activity as MainActivity).mainActivityComponent.inject(this)
    return inflater.inflate(R.layout.controller_pin_code, container, false).apply {
      // Missing passcode or masked PIN values reach the presenter as empty strings.
      presenter = PinCodePresenterCreator.create(this@PinCodeController, router, paymentInstrument, passcode.orEmpty(), maskedPin.orEmpty(), isActivating)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The guard covers a controller destroyed before its view was ever created.
    if (::presenter.isInitialized) presenter.destroy()
  }
}
