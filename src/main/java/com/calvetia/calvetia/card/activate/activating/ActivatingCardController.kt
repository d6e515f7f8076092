/*
 * Hosts the screen that submits a card activation. The bundle supplies the payment instrument, the
 * activation code and the expiry date. onCreateView injects dependencies through MainActivity's
 * component and then builds the presenter from them, so injection must happen first. Every attach
 * and every dialog confirm calls activate, while dismissing a dialog finishes the activity.
 * onDestroy destroys the presenter only if it was created.
 */
package com.calvetia.calvetia.card.activate.activating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import javax.inject.Inject

class ActivatingCardController(bundle: Bundle) : BaseController(bundle), ActivatingCardView {

    @Inject
    lateinit var paymentInstrumentService: PaymentInstrumentService

    @Inject
    lateinit var cardScreensDataService: CardScreensDataService
    @Inject
    lateinit var context: Context

    /**
     * If the parcelable is missing, the default instrument from PaymentInstrumentResponse is used.
     */
    private var paymentInstrument  = bundle.getParcelable<PaymentInstrumentResponse>("PAYMENT_INSTRUMENTS")
        ?: PaymentInstrumentResponse.getDefaultPaymentInstrument()

    private lateinit var cardPresenter: ActivatingCardPresenter

    private var keyCode = bundle.getString("KEY_CODE")

    private var expiryDate = bundle.getString("EXPIRY_DATE")


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.activating_pin, container, false)

        // A null code or expiry date is passed to the presenter as an empty string.
        cardPresenter = ActivatingCardPresenterCreator.createPresenter(
            this,
            router,
            cardScreensDataService,
            paymentInstrumentService,
                keyCode ?: "",
            paymentInstrument,
                expiryDate ?: ""
        )


        return view!!
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Activation runs on every attach, so reattaching the view starts another request.
        cardPresenter.activate()
    }

    override fun onDismissed(dialogId: DialogId) {
        closeScreen()
    }

    fun closeScreen() {
        activity?.finish()
    }

    override fun showToast() {
        // Shows the logged-out message as a toast, and only when an application context is
        // available.
        applicationContext?.getString(R.string.logged_out_msg)?.let {
            it.showToast(context)
        }
    }

    override fun onConfirmed(dialogId: DialogId) {
        cardPresenter.activate()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::cardPresenter.isInitialized) cardPresenter.destroy()
    }

    companion object {

        private val TAG = ActivatingCardController::class.java.simpleName
    }

}
