/*
 * Shows the confirmation screen after a currency exchange and passes its button, back and
 * rate-dialog events to a presenter. The four exchange values are written into a Bundle by
 * newInstance and read back in init. onCreateView injects dependencies, builds the presenter,
 * fills the summary text and wires the OK button, in that order. The presenter reports analytics
 * back through logEvent.
 */
package com.calvetia.calvetia.exchange.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.formatCurrencyType
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.CurrencyType
import javax.inject.Inject

class ExchangeSuccessController(bundle: Bundle) : BaseController(bundle), ExchangeSuccessView {

    private val sourceCurrencyType: CurrencyType
    private val sourceAmount: String

    private val destCurrency: CurrencyType
    private val destAmount: String

    private lateinit var presenter: ExchangeSuccessPresenter
    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    init {
        // A missing key yields an empty code rather than null, so the CurrencyType is always
        // built.
        sourceCurrencyType = CurrencyType(bundle.getString(SOURCE_CURRENCY) ?: "")
        sourceAmount = bundle.getString(SOURCE_AMOUNT) ?: ""

        destCurrency = CurrencyType(bundle.getString(DEST_CURRENCY) ?: "")
        destAmount = bundle.getString(DEST_AMOUNT) ?: ""
    }

    override fun logEvent(event: AnalyticsEvent, purchaseCount: Int) {
        // The presenter passes the result of computeReward here, which is sent under the
        // purchase_count parameter.
        analyticsService.logEvent(event, "purchase_count" to purchaseCount)
    }

    /**
     * The primary rate-dialog button opens the store, with the host activity as the context.
     */
    override fun onPrimaryClicked(dialogId: DialogId) {
        presenter.openStore(activity!!)
    }

    /**
     * Dismissing the dialog is handled the same way as the secondary button: both go through
     * cancelRating.
     */
    override fun onCancelled(dialogId: DialogId) {
        presenter.cancelRating()
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        presenter.cancelRating()
    }

    companion object {
        private const val SOURCE_CURRENCY = "SOURCE_CURRENCY"
        private const val SOURCE_AMOUNT = "SOURCE_AMOUNT"

        private const val DEST_CURRENCY = "DEST_CURRENCY"
        private const val DEST_AMOUNT = "DEST_AMOUNT"

        val tag: String = ExchangeSuccessController::class.java.simpleName

        fun newInstance(
            sourceCurrencyType: CurrencyType,
            sourceAmount: String,
            destCurrency: CurrencyType,
            destAmount: String
        ): ExchangeSuccessController {
            // Currencies are stored by code only and are rebuilt with CurrencyType in init.
            val bundle = Bundle()
            bundle.putString(SOURCE_CURRENCY, sourceCurrencyType.getCode())
            bundle.putString(SOURCE_AMOUNT, sourceAmount)
            bundle.putString(DEST_CURRENCY, destCurrency.getCode())
            bundle.putString(DEST_AMOUNT, destAmount)
            return ExchangeSuccessController(bundle)
        }
    }

    override fun handleBack(): Boolean {
        return presenter.handleBack()
    }

    /**
     * Injection must come before the presenter is created, because the lateinit
     * remoteConfigService is passed straight in. The presenter must exist before setClickListeners
     * binds presenter::okButton.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.v_exchange_success, container, false)!!
        presenter = ExchangeSuccessPresenterCreator.create(this, router, remoteConfigService)
        bindExchangeSummary(view)
        setClickListeners(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a controller destroyed before onCreateView ran, when presenter was
        // never assigned.
        if (::presenter.isInitialized) presenter.destroy()
    }

    private fun setClickListeners(view: View) {
        view.findViewById<Button>(R.id.t4)?.setOnClickCallback(presenter::okButton)
    }

    private fun bindExchangeSummary(view: View) {
        // Puts the destination amount first, then the source amount in parentheses, each formatted
        // for its own currency.
        val amount = destAmount.formatCurrencyType(destCurrency) + " (" +
                sourceAmount.formatCurrencyType(sourceCurrencyType) + ")"
        view.findViewById<TextView>(R.id.T3).text = activity?.getString(R.string.exchange_completed_description, amount,
            destCurrency.getDisplayName())
    }
}
