/*
 * Shows the peer-to-peer send review screen and forwards user actions to a presenter, which fills
 * the screen back in through the PeerToPeerReviewView methods. onCreateView injects the services,
 * inflates the layout, builds the presenter from them and binds the toolbar and submit button.
 * onAttach then starts the presenter, and closing a dialog either way starts it again. Each show
 * or hide method reaches its widget through view?, so calls made while no view exists do nothing.
 */
package com.calvetia.calvetia.send.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService

import javax.inject.Inject

class PeerToPeerReviewController : BaseController(), PeerToPeerReviewView {

    private lateinit var reviewPresenter: PeerToPeerReviewPresenter

    @Inject
    lateinit var peerToPeerService: PeerToPeerService

    @Inject
    lateinit var currencyService: CurrencyService

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_peer_to_peer_review, container, false)
        reviewPresenter = PeerToPeerReviewPresenterCreator.createPresenter(this, router, peerToPeerService, currencyService)
        bindViews(view)

        return view
    }

    @Override
    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, not only the first, so start is called again each time the screen
        // is attached.
        reviewPresenter.start()
    }

    private fun bindViews(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { navigateBack() }
        view.findViewById<Button>(R.id.submit_button)?.setOnClickListener { confirmReview() }
    }

    private fun navigateBack() {
        router.popController(this)
    }

    private fun confirmReview() {
        reviewPresenter.submit()
    }

    @Override
    override fun showRecipientEmail(handle: String) {
        view?.findViewById<TextView>(R.id.handle_text)?.text = handle
    }

    override fun showMessage(message: String) {
        view?.findViewById<TextView>(R.id.message_text)?.text = message
    }

    override fun showAmount(amount: String) {
        view?.findViewById<TextView>(R.id.amount_text)?.text = amount
    }

    override fun showApproxAmount(approxAmount: String) {
        view?.findViewById<TextView>(R.id.approx_amount_text)?.text = approxAmount

        // A blank value, empty or only spaces, hides the whole approx-amount block instead of
        // leaving an empty row.
        if (approxAmount.isBlank()) {
            view?.findViewById<ConstraintLayout>(R.id.approx_amount_layout)?.setInvisible()
        } else {
            view?.findViewById<ConstraintLayout>(R.id.approx_amount_layout)?.setVisible()
        }
    }

    override fun showLimitsMessage(message: String) {
        view?.findViewById<TextView>(R.id.limits_message_text)?.text = message
    }

    override fun showCurrency(currency: Currency) {
        // Gold gets an empty currency label; every other currency shows its display name.
        if (currencyService.isGold(currency)) {
            view?.findViewById<TextView>(R.id.currency_text)?.text = ""
        } else {
            view?.findViewById<TextView>(R.id.currency_text)?.text = currency.getDisplayName()
        }
    }

    override fun showProgress() {
        // Acts only when the bar is not already visible, so repeated calls change nothing; submit
        // stays disabled until hideProgress, which blocks further taps.
        if (view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility != View.VISIBLE) {
            view?.findViewById<Button>(R.id.submit_button)?.isEnabled = false
            view?.findViewById<ProgressBar>(R.id.progress_bar).setVisible()
        }
    }

    override fun hideProgress() {
        // Mirror of showProgress: re-enables submit and hides the bar only when the bar is not
        // already invisible.
        if (view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility != View.INVISIBLE) {
            view?.findViewById<Button>(R.id.submit_button)?.isEnabled = true
            view?.findViewById<ProgressBar>(R.id.progress_bar).setInvisible()
        }
    }

    override fun showRecipientName(name: String) {
        view?.findViewById<TextView>(R.id.recipient_name_text)?.text = name
    }

    override fun showClient(clientModel: ClientModel) {
        // Fills the client line from a string template with title, first name and last name; if
        // activity is null, the text is set to null.
        view?.findViewById<TextView>(R.id.client_name_text)?.text = activity?.getString(
                R.string.payment_wallet_client_fields_template,
                clientModel.title,
                clientModel.firstName,
                clientModel.lastName)
    }

    /**
     * Confirming and dismissing a dialog both restart the presenter in the same way, whatever the
     * dialog id.
     */
    override fun onConfirmed(dialogId: DialogId) {
        reviewPresenter.start()
    }

    override fun onDismissed(dialogId: DialogId) {
        reviewPresenter.start()
    }

    companion object
}
