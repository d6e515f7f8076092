/*
 * Shows the transfer screen, which sends a currency conversion as soon as it is first attached and
 * reports failures as toasts or dialogs. newInstance packs the source and destination currency
 * codes, the amounts and the rate into a Bundle, and the init block reads them back. onCreateView
 * passes these values and the injected alerts service to a presenter built by
 * TransferPresenterCreator. The presenter calls back through the TransferView methods; confirming
 * a dialog retries the conversion, dismissing one finishes the activity, and destroying the view
 * releases the presenter.
 */
package com.calvetia.calvetia.exchange.transfer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.CurrencyType
import javax.inject.Inject

/**
 * UI responsible for transferring funds.
 */
internal class TransferController(bundle: Bundle) : BaseController(bundle), TransferView {

    companion object {
        private val TAG = TransferController::class.java.simpleName

        private const val SOURCE_CURRENCY: String = "SOURCE_CURRENCY"
        private const val SOURCE_AMOUNT: String = "SOURCE_AMOUNT"
        private const val DEST_CURRENCY: String = "DEST_CURRENCY"
        private const val DEST_AMOUNT: String = "DEST_AMOUNT"
        private const val RATE: String = "RATE"

        /**
         * Amounts are stored as the strings given, under the keys above. For example,
         * newInstance("USD", "10", ...) later yields a source CurrencyType built from "USD" and a
         * srcAmount of "10".
         */
        fun newInstance(srcCurrencyString: String, srcAmount: String, destCurrencyString: String, destAmount: String, rate: Rate): TransferController {
            val bundle = Bundle()
            bundle.putString(SOURCE_CURRENCY, srcCurrencyString)
            bundle.putString(SOURCE_AMOUNT, srcAmount)
            bundle.putString(DEST_CURRENCY, destCurrencyString)
            bundle.putString(DEST_AMOUNT, destAmount)
            bundle.putParcelable(RATE, rate)
            return TransferController(bundle)
        }

        fun getTag(): String {
            return TAG
        }
    }

    @field:Inject
    internal lateinit var context: Context

    @field:Inject
    internal lateinit var alertsService: AlertsService

    internal lateinit var presenter: TransferPresenter

    private val srcCurrency: CurrencyType
    private val srcAmount: String
    private val destCurrency: CurrencyType
    private val destAmount: String
    private val rate: Rate

    /**
     * A missing bundle entry becomes an empty string and a missing rate becomes a default Rate(),
     * so none of these fields is ever null.
     */
    init {
        srcCurrency = CurrencyType(bundle.getString(SOURCE_CURRENCY) ?: "")
        srcAmount = bundle.getString(SOURCE_AMOUNT) ?: ""
        destCurrency = CurrencyType(bundle.getString(DEST_CURRENCY) ?: "")
        destAmount = bundle.getString(DEST_AMOUNT) ?: ""
        rate = bundle.getParcelable(RATE) ?: Rate()
    }

    /**
     * Confirming any dialog, whatever its dialogId, runs the conversion again with the same
     * arguments.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.convert()
    }

    /**
     * The string comes from applicationContext and the toast is shown with the injected context;
     * if applicationContext is null, nothing is shown.
     */
    override fun showInvalidAccountToast() { applicationContext?.getString(R.string.glint_common_error_account)?.let { it.showToast(context) } }

    override fun showInsufficientFundsToast() { applicationContext?.getString(R.string.glint_common_error_insufficient_funds)?.let { it.showToast(context) } }

    /**
     * Dismissing any dialog finishes the hosting activity, if there is one.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Only the first attach after the view is created starts the conversion request, so
        // coming back to the app does not repeat the transfer.
        onFirstAttach { presenter.convert() }
    }

    /**
     * Injection must run before the presenter is built, because alertsService is lateinit and
     * reading it earlier throws. The presenter is also assigned here, so onAttach and onConfirmed
     * rely on this method having run first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_transfer, container, false)

        presenter = TransferPresenterCreator.create(this,
                                                    router,
                                                    srcCurrency,
                                                    srcAmount,
                                                    destCurrency,
                                                    destAmount,
                                                    rate,
                                                    alertsService)

        return view
    }

    /**
     * Each view gets its own presenter, so destroy hides the loading screen, cancels pending
     * requests and drops the view reference; the next onCreateView builds a new presenter.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }
}
