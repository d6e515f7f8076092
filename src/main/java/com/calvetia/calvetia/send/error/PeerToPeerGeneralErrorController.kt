/*
 * Shows a peer-to-peer error screen for an error code and message passed in a Bundle, and serves
 * as the view its presenter drives. newInstance writes both values under private keys, and the
 * constructor reads them back. onCreateView must run before onAttach: it injects the services,
 * inflates the layout, builds the presenter through PeerToPeerGeneralErrorCreator and binds
 * clicks, so the presenter exists when onAttach calls start. After that the presenter calls back
 * into the show/hide and dialPhone methods, which find their widgets in the current view and do
 * nothing when that view is null.
 */
package com.calvetia.calvetia.send.error

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class PeerToPeerGeneralErrorController(bundle: Bundle) : BaseController(bundle), PeerToPeerGeneralErrorView {

    @Inject lateinit var toastsService: ToastsService
    @Inject lateinit var alertsService: AlertsService
    @Inject lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    @Inject lateinit var redirectService: RedirectService

    private lateinit var generalErrorPresenter: PeerToPeerGeneralErrorPresenter
    /**
     * Falls back to an empty string when the bundle has no message; onCreateView then leaves the
     * layout's own message text in place.
     */
    override val errorMessage: String = bundle.getString(ERROR_MESSAGE) ?: ""
    /**
     * getInt yields 0 when the key is missing; 0 is not one of the presenter's support codes, so
     * the support button is shown.
     */
    override val errorCode: Int = bundle.getInt(ERROR_CODE)

    companion object {

        private const val ERROR_CODE: String = "ERROR_CODE"
        private const val ERROR_MESSAGE: String = "ERROR_MESSAGE"

        fun newInstance(errorCode: Int, errorMessage: String) = PeerToPeerGeneralErrorController(Bundle().apply {
            putInt(ERROR_CODE, errorCode)
            putString(ERROR_MESSAGE, errorMessage)
        })
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        generalErrorPresenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.view_send_p2p_general_error, container, false)
        if (errorMessage.isNotEmpty()) {
            view.findViewById<TextView>(R.id.message).text = errorMessage
        }
        // A new presenter is built on each view creation and bound to this controller as its view.
        generalErrorPresenter = PeerToPeerGeneralErrorCreator.createPresenter(
            this,
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService
        )
        bindClickListeners(view)
        return view
    }

    private fun bindClickListeners(view: View) {
        // The toolbar's navigation icon and the done button both call goBack, which leads to the
        // dashboard loading screen.
        view.findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { generalErrorPresenter.goBack() }

        // The nullable lookup lets a layout without contactSupport or done skip binding instead of
        // failing.
        view.findViewById<TextView?>(R.id.contactSupport)?.setOnClickListener {
            generalErrorPresenter.contactSupport()
        }

        view.findViewById<Button?>(R.id.done)?.setOnClickListener {
            generalErrorPresenter.goBack()
        }
    }

    override fun hideSupportButton() {
        view?.findViewById<TextView?>(R.id.contactSupport)?.isVisible = false
    }

    override fun dialPhone(phone: String) {
        // The presenter passes an empty string until support info has loaded, which gives the URI
        // "tel:".
        val call = Uri.parse("tel:$phone")
        val surf = Intent(Intent.ACTION_VIEW, call)
        activity?.startActivity(surf)
    }

    override fun showSupportButton() {
        view?.findViewById<TextView?>(R.id.contactSupport)?.isVisible = true
    }

    override fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.progressBar).setGone()
    }

    override fun showLoading() {
        view?.findViewById<ProgressBar>(R.id.progressBar).setVisible()
    }

    /**
     * Dialog confirm and dismiss callbacks are accepted and ignored.
     */
    override fun onConfirmed(dialogId: DialogId) = Unit

    override fun onDismissed(dialogId: DialogId) = Unit
}
