/*
 * Shows the markets list screen. onCreateView injects services, reads the client status and builds
 * the presenter and adapter, then onAttach binds the adapter and asks the presenter to load. The
 * presenter answers through the MarketsView methods to show items, the last-updated time and the
 * loading spinner. Dialog results and view-state restoration are passed back to the presenter.
 */
package com.calvetia.calvetia.markets.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.markets.models.MarketsAdapterItem
import com.calvetia.calvetia.markets.summary.adapter.MarketsAdapter
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.CurrencyService
import javax.inject.Inject

class MarketsController(private val bundle: Bundle) : BaseController(bundle), MarketsView {
    companion object {
        fun newInstance(clientStatus: ClientStatus): MarketsController {
            val bundle = Bundle()
            bundle.putParcelable("CLIENT_STATUS", clientStatus)
            return MarketsController(bundle)
        }
    }

    @Inject
    lateinit var currencyService: CurrencyService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    private lateinit var presenter: MarketsPresenter
    private lateinit var marketsAdapter: MarketsAdapter
    private lateinit var clientStatus: ClientStatus

    /**
     * Back closes the whole activity, and returning false reports the press as not handled here.
     */
    override fun handleBack(): Boolean {
        activity?.finish()
        return false
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // presenter and marketsAdapter are lateinit and are set in onCreateView, which must run
        // before this. A fresh load starts on every attach.
        val disclosuresRecyclerView = view.findViewById<RecyclerView>(R.id.R3)
        disclosuresRecyclerView.adapter = marketsAdapter
        presenter.loadMarkets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.markets_controller, container, false)

        // If the bundle has no status, the screen falls back to PROVISIONAL.
        clientStatus =
            bundle.getParcelable<ClientStatus>("CLIENT_STATUS") ?: ClientStatus.PROVISIONAL

        presenter = MarketsPresenterCreator.createPresenter(
            this,
            router,
            currencyService,
            remoteConfigService,
            clientStatus
        )

        // Item clicks go to the presenter built just above, so this line must come after it.
        marketsAdapter = MarketsAdapter(presenter::onMarketDataClicked)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The next onCreateView builds a new presenter, so this one is not used after destroy.
        presenter.destroy()
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        presenter.restoreState()
    }

    /**
     * Confirming or dismissing any dialog triggers a reload, whatever its id.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.loadMarkets()
    }

    override fun onDismissed(dialogId: DialogId) {
        presenter.loadMarkets()
    }

    override fun showMarkets(
        adapterItems: List<MarketsAdapterItem>,
        timestamp: String
    ) {
        marketsAdapter.updateItems(adapterItems)
        // Both lookups are null-safe, so calls that arrive after the view or activity is gone skip
        // the label update.
        view?.findViewById<TextView>(R.id.Q5)?.text =
            activity?.getString(R.string.dashboard_last_updated, timestamp)
    }

    override fun showLoading() {
        view?.findViewById<ProgressBar>(R.id.I4).setVisible()
    }

    override fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.I4).setGone()
    }
}
