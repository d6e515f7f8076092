/*
 * Hosts the screen shown while payment instruments load for card management. The currency code
 * travels in the Bundle, the presenter is built when the view is created, and each attach starts a
 * fetch. The presenter reports back through the view callbacks: a confirmed dialog retries the
 * fetch and a dismissed one closes the activity.
 */
package com.calvetia.calvetia.card.manage.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.service.currency.Currency

class ManageCardLoadingController(bundle: Bundle) : BaseController(bundle), ManageCardLoadingView {

    companion object {

        val TAG: String = ManageCardLoadingController::class.java.simpleName

        private const val DEFAULT_CURRENCY = "DEFAULT_CURRENCY"

        /**
         * Only the currency code is stored, so the Currency is rebuilt from that code whenever the
         * controller is recreated from its Bundle.
         */
        fun newInstance(defaultCurrency: Currency): Controller =
            ManageCardLoadingController (
                Bundle().apply {
                    putString(DEFAULT_CURRENCY, defaultCurrency.getCode())
                }
            )

    }


    /**
     * Every dialog id is treated alike, so confirming any dialog that calls back here starts a new
     * fetch.
     */
    override fun onConfirmed(dialogId: DialogId) {
            presenter.loadPaymentInstruments()
    }


    /**
     * Dismissing, by contrast, leaves the flow by finishing the host activity.
     */
    override fun onDismissed (dialogId: DialogId) {
        finishActivity()
    }

    override fun showErrorToast() {
        Toast.makeText(applicationContext, applicationContext?.getString(R.string.genericError), Toast.LENGTH_LONG).show()
    }

    override fun finishActivity() {
        activity?.finish()
    }

    /**
     * A missing code falls back to an empty string rather than null. This initializer runs at
     * construction, before onCreateView passes the value to the presenter.
     */
    private val defaultCurrency = Currency(bundle.getString(DEFAULT_CURRENCY) ?: "")

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Relies on onCreateView having assigned the presenter first. It runs on every attach, so
        // each re-attach starts another fetch.
        presenter.loadPaymentInstruments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_manage_card_loading, container, false)

        presenter = ManageCardLoadingPresenterCreator.create(this, router, defaultCurrency)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // The guard covers a controller destroyed before its view was ever created, when the
        // lateinit presenter is still unset.
        if (::presenter.isInitialized) presenter.destroy()
    }

    private lateinit var presenter: ManageCardLoadingPresenter
}
