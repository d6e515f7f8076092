/*
 * Conductor controller for the transfer-complete screen: it injects services, inflates the layout,
 * builds the presenter and writes the confirmation text the presenter sends back. onCreateView
 * must run before onAttach, because onAttach calls start on the presenter created there. Back
 * presses and the confirm button both go to the presenter, which decides where to go next.
 */
package com.calvetia.calvetia.send.complete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService
import javax.inject.Inject

class PeerToPeerCompleteController : BaseController(), PeerToPeerCompleteView {

    /**
     * Set by the activity component inside onCreateView; reading it earlier throws because it is
     * lateinit.
     */
    @Inject lateinit var peerToPeerService: PeerToPeerService
    @Inject lateinit var currencyService: CurrencyService
    private lateinit var completePresenter: PeerToPeerCompletePresenter

    /**
     * Returns the presenter's Boolean, which reports whether back was handled.
     */
    override fun handleBack() = completePresenter.onBackPressed()

    override fun onAttach(view: View) {
        super.onAttach(view)
        // start runs on every attach, so the message is rebuilt each time the view comes back.
        completePresenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        // Passing false leaves adding the view to the container to the framework.
        val view = inflater.inflate(R.layout.controller_p2p_complete, container, false)

        completePresenter =
                PeerToPeerCompletePresenterCreator.create(this, router, peerToPeerService, currencyService)
        bindConfirmButton(view)

        return view
    }

    private fun bindConfirmButton(view: View) {
        // If the layout has no confirmButton, no listener is set and the tap does nothing.
        view.findViewById<Button>(R.id.confirmButton)?.setOnClickListener {
            completePresenter.completeTransfer()
        }
    }

    override fun showCompleteMessage(
        amount: String,
        approxAmount: String,
        recipientName: String,
        recipientEmail: String,
        currency: String
    ) {
        val activityCtx = activity as Context
        // A blank approxAmount selects the default string, which takes four arguments and leaves
        // out the approximation; for example, an approxAmount of "" gives the default message.
        val completeMessage = if (approxAmount.isNotBlank()) {
            activityCtx.getString(
                R.string.page_transfer_complete_message,
                amount, currency, approxAmount,
                recipientName, recipientEmail
            )
        } else {
            activityCtx.getString(
                R.string.page_transfer_complete_message_default,
                amount, currency,
                recipientName, recipientEmail
            )
        }

        // view is null while detached, so the text is dropped then.
        view?.findViewById<TextView>(R.id.completeMessageTextView)?.text = completeMessage
    }

    companion object
}
