/*
 * Shows the no-card boarding screen and adapts it to the client's status, which is stored in the
 * arguments Bundle under "CLIENT_STATUS". newInstance writes the status and the constructor reads
 * it back. onCreateView injects dependencies, inflates the layout, builds a presenter from the
 * parent controller's router, applies the status and then wires the button. A tap passes control
 * to the presenter.
 */
package com.calvetia.calvetia.card.nocards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.client.ClientStatus
import javax.inject.Inject

class NoCardController(bundle: Bundle) : BaseController(bundle), NoCardView {

    companion object {
        fun newInstance(
           clientStatus: ClientStatus
        ): Controller = NoCardController(Bundle().apply {
            putParcelable("CLIENT_STATUS", clientStatus)
        })
    }

    @Inject
    lateinit var context: Context

    /**
     * A Bundle without this key falls back to PROVISIONAL, the status that keeps the button
     * visible.
     */
    private val clientStatus: ClientStatus = bundle.getParcelable("CLIENT_STATUS") ?: ClientStatus.PROVISIONAL

    private lateinit var presenter: NoCardPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view: View = inflater.inflate(R.layout.boarding_no_card_controller, container, false)
        // The presenter uses the parent's router rather than this controller's. It is only
        // assigned when a parent with a router exists.
        parentController?.router?.let { router -> presenter = NoCardPresenterCreator.createPresenter(router) }
        applyClientStatus(view)
        setListeners(view)
        return view
    }

    private fun applyClientStatus(view: View) {
        // Any status not listed here leaves the layout as it was inflated.
        when (clientStatus) {
            ClientStatus.PROVISIONAL -> {
                view.findViewById<Button>(R.id.noCardButton).setVisible()
            }
            ClientStatus.FULL -> {
                view.findViewById<Button>(R.id.noCardButton).setGone()
                view.findViewById<TextView>(R.id.noCardDescription).text = context.getString(R.string.no_card_full_desc)
            }
            ClientStatus.DETAILS_SUBMITTED, ClientStatus.CALL_CUSTOMER_SERVICE -> {
                view.findViewById<Button>(R.id.noCardButton).setGone()
            }
            else -> {}
        }
    }

    private fun setListeners(view: View) {
        view.findViewById<Button>(R.id.noCardButton)?.setOnClickCallback { presenter.goBack() }
    }
}
