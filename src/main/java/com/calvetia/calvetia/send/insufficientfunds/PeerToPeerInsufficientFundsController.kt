/*
 * Shows the peer-to-peer insufficient-funds screen and passes its three taps to a presenter built
 * in onCreateView. The toolbar navigation icon and the primary button both call onPrimaryAction,
 * and the secondary text calls onSecondaryAction, so all navigation is decided in the presenter.
 */
package com.calvetia.calvetia.send.insufficientfunds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.currency.CurrencyService
import javax.inject.Inject

class PeerToPeerInsufficientFundsController :
    BaseController(),
    PeerToPeerInsufficientFundsView {

    companion object

    private lateinit var insufficientFundsPresenter: PeerToPeerInsufficientFundsPresenter

    @Inject
    lateinit var currencyService: CurrencyService

    /* LIFECYCLE */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(2131558516, container, false)

        // The presenter is created here, before bindListeners runs, so the lateinit field is set
        // before any click can reach it.
        insufficientFundsPresenter = PeerToPeerInsufficientFundsPresenterCreator.create(this, router)

        bindListeners(view)

        return view
    }

    /* LISTENERS */

    private fun bindListeners(view: View) {
        // This lookup is called without ?., so the toolbar must exist in the inflated layout; the
        // two views below use ?. and are skipped when missing.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigationClick(it)
        }

        view.findViewById<TextView>(R.id.secondaryActionText)?.setOnClickListener {
            onTextClick(it)
        }

        view.findViewById<Button>(R.id.primaryActionButton)?.setOnClickListener {
            onButtonClick(it)
        }
    }

    private fun onNavigationClick(view: View) {
        insufficientFundsPresenter.onPrimaryAction()
    }

    private fun onTextClick(view: View) {
        insufficientFundsPresenter.onSecondaryAction()
    }

    private fun onButtonClick(view: View) {
        insufficientFundsPresenter.onPrimaryAction()
    }
}
