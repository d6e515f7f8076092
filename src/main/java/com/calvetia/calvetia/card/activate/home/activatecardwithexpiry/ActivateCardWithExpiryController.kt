/*
 * Activates a card from its expiry date and the last four digits of its number. The controller
 * forwards text changes and activation requests to the presenter, and the presenter drives error
 * text, the card preview and the enabled state of the submit button through the view callbacks.
 * The main activity injects the services before the presenter is created, because the presenter
 * receives them. Confirming a dialog retries activation, and dismissing one finishes the activity.
 */
package com.calvetia.calvetia.card.activate.home.activatecardwithexpiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.addDeleteKeyListener
import com.calvetia.calvetia.extension.addMaskedTextListener
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.util.EditTextMaskProvider
import com.calvetia.calvetia.util.KeyboardUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_activatecardwithexpiry.view.*

class ActivateCardWithExpiryController(bundle: Bundle) : BaseController(bundle),
    ActivateCardWithExpiryView {

    // Falls back to a default instrument when the bundle has none, so this field is never null.
    private val paymentInstrument: PaymentInstrumentResponse =
        bundle.getParcelable("PAYMENT_INSTRUMENTS") ?: PaymentInstrumentResponse.getDefaultPaymentInstrument()

    private lateinit var presenter: ActivateCardWithExpiryPresenter

    // Set by the inject call at the start of onCreateView, before the presenter is built with it.
    @Inject lateinit var paymentInstrumentService: PaymentInstrumentService

    @Inject lateinit var toastsService: ToastsService

    // Conductor calls onAttach after onCreateView, so the presenter exists by this point.
    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.onAttach()
    }

    // Injection has to come first because the presenter creator takes the injected services.
    // Listeners that reference the presenter are added only after the presenter exists.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_activatecardwithexpiry, container, false)

        // The toolbar pops this controller directly and does not go through the presenter.
        view.toolbar.setNavigationOnClickListener { router.popCurrentController() }

        view.expiryInput?.let {
            it.addMaskedTextListener(
                    EditTextMaskProvider(it).createMask('/', 2))
            // Deleting back to two characters also removes the second digit
            it.addDeleteKeyListener { expiry ->
                if (expiry.length == 2) {
                    // For example, when the listener reports "12", the text becomes "1" and the
                    // cursor sits after it at index 1.
                    it.setText(expiry.first().toString())
                    it.setSelection(1)
                }
            }
        }

        presenter = ActivateCardWithExpiryPresenterCreator.create(this, router,
                paymentInstrument, paymentInstrumentService, toastsService)

        view.expiryInput?.let {
            it.addTextChangedCallback(presenter::onExpiryDateChanged)
            it.setOnDoneActionListener {
                // The Done key submits only while the presenter has left the button enabled, so
                // the keyboard cannot get around the presenter's enable and disable gating.
                val activateButtonEnabled = view.activateButton.isEnabled
                if(activateButtonEnabled) {
                    presenter.onActivateClicked()
                    KeyboardUtil.hideKeyboard(activity)
                }
            }
        }

        view.last4DigitsInput?.let {
            it.addTextChangedCallback(presenter::onLast4digitsChanged)
        }

        view.activateButton?.let {
            it.setOnClickCallback(presenter::onActivateClicked)
        }

        return view
    }

    // The presenter calls these view methods. Each one goes through the nullable view, so a call
    // made after the view is gone does nothing.
    override fun showMaskedPan(maskedPan: String) {
        view?.glintCardView?.setNumber(maskedPan)
    }

    override fun showValidFrom(validFrom: String) {
        view?.glintCardView?.setValidFromDate(validFrom)
    }

    override fun showExpiryError() {
        // Both errors share one text field, so showing one error replaces the other.
        view?.errorText?.setText(R.string.expiry_invalid_error)
    }

    override fun showActivationError() {
        view?.errorText?.setText(R.string.last_4_digit_error)
    }

    override fun clearErrors() {
        view?.errorText?.text = ""
    }

    override fun enableSubmit() {
        view?.activateButton?.isEnabled = true
    }

    override fun disableSubmit() {
        view?.activateButton?.isEnabled = false
    }

    // The presenter is destroyed only if it was created, since onCreateView may never have run.
    // The card view is released afterwards.
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtil.hideKeyboard(activity)
        if (::presenter.isInitialized) presenter.destroy()
        view?.glintCardView?.release()
    }

    // Every confirmed dialog reruns activation, whatever its dialogId is.
    override fun onConfirmed(dialogId: DialogId) {
        presenter.onActivateClicked()
    }

    // Dismissing a dialog finishes the whole activity, not only this controller.
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    companion object {
        private val TAG = ActivateCardWithExpiryController::class.java.simpleName
        fun getTag() = TAG

        /**
         * Stores the instrument under the key that the paymentInstrument field reads back.
         */
        fun newInstance(paymentInstrumentResponse: PaymentInstrumentResponse): ActivateCardWithExpiryController {
            val b = Bundle().apply {
                putParcelable("PAYMENT_INSTRUMENTS", paymentInstrumentResponse)
            }
            return ActivateCardWithExpiryController(b)
        }
    }
}
