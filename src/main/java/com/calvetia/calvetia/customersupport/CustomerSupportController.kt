/*
 * Shows a support screen with a message chosen by the MessageType stored in its bundle, a tappable
 * phone number and a contact button. onCreateView builds the presenter and wires the taps;
 * onAttach starts the presenter, which hides the loading screen and picks the message. Taps go
 * through the presenter and come back as dialNumber or openUrl, which launch ACTION_VIEW intents.
 * The presenter is destroyed in onDestroy, and only if it was created.
 */
package com.calvetia.calvetia.customersupport

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R

class CustomerSupportController(bundle: Bundle) : BaseController(bundle), CustomerSupportView {

    /**
     * Stored in the bundle by ordinal, so reordering these constants changes what existing bundles
     * mean.
     */
    enum class MessageType {
        NUMBER_OF_TRIES_EXCEEDED,
        FAILED_TO_REQUEST_NEW_CARD,
        NONE
    }

    companion object {
        private val TAG = CustomerSupportController::class.java.simpleName
        /**
         * Saves only the ordinal, e.g. FAILED_TO_REQUEST_NEW_CARD is stored as 1.
         */
        fun newInstance(messageType: MessageType) = CustomerSupportController(
            Bundle().apply { putInt("MESSAGE_TYPE", messageType.ordinal) }
        )

        fun getTag(): String = TAG
        private fun onCallClicked(controller: CustomerSupportController, v: View) {
            controller.presenter.call()
        }

        private fun onWebsiteClicked(controller: CustomerSupportController, v: View) {
            controller.presenter.openWebsite()
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, which maps to NUMBER_OF_TRIES_EXCEEDED; an
     * ordinal outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    private val messageType = MessageType.values()[bundle.getInt("MESSAGE_TYPE")]

    private lateinit var presenter: CustomerSupportPresenter

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_customer_support, container, false)

        presenter = CustomerSupportPresenterCreator.create(this, messageType)

        bindClickListeners(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a controller destroyed before onCreateView ever ran, when presenter is
        // still unset.
        if (::presenter.isInitialized) presenter.destroy()
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<TextView>(R.id.supportPhoneNumber).setOnClickListener {
            onCallClicked(this, it)
        }
        view.findViewById<Button>(R.id.supportContactButton).setOnClickListener {
            onWebsiteClicked(this, it)
        }
    }

    override fun showNewCardFailed() {
        // view is null once the view is gone, so the three message setters then do nothing.
        val message = view?.findViewById<TextView>(R.id.supportMessage)
        message?.setText(2131886472)
    }

    override fun showTriesExceeded() {
        val message = view?.findViewById<TextView>(R.id.supportMessage)
        message?.setText(2131886538)
    }

    override fun clearMessage() {
        val message = view?.findViewById<TextView>(R.id.supportMessage)
        // The empty string blanks the message for MessageType.NONE.
        message?.setText("")
    }

    override fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Nothing is launched when the controller has no activity.
        activity?.startActivity(intent)
    }

    override fun dialNumber(number: String) {
        // A tel: URI with ACTION_VIEW opens the dialer with the number filled in rather than
        // placing the call.
        val uri = Uri.parse("tel:$number")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity?.startActivity(intent)
    }
}
