/*
 * Screen that runs one withdrawal request. It reads the amount, currency code and field map from
 * its bundle and builds a presenter in onCreateView. It starts the presenter on the first attach
 * and destroys it with the view. The presenter reports back through the view methods, which show a
 * toast or pop back to the account screen. Dialogs that use this controller as their callback run
 * the request again on confirm and close the activity on dismiss.
 */
package com.calvetia.calvetia.withdrawal.process

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.withdrawal.account.WithdrawalAccountController
import javax.inject.Inject

class WithdrawalProcessController(bundle: Bundle) : BaseController(bundle), WithdrawalProcessView,
    SingleButtonDialogCallback {

    /**
     * The presenter passes this controller as the callback for the network-unavailable and
     * server-unavailable dialogs, so confirming runs the same withdrawal again.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.start()
    }

    override fun closeToAccount() {
        // Pops every controller above the account screen's tag, so the account screen must already
        // be on the back stack.
        router.popToTag(WithdrawalAccountController.getTag())
    }

    override fun showInvalidAccountMessage() {
        // applicationContext is null while the controller is detached, and then no toast is shown.
        applicationContext?.getString(R.string.invalid_account)?.let { it.showToast(context) }
    }

    override fun showInsufficientFunds() {
        applicationContext?.getString(R.string.insufficient_funds)?.let { it.showToast(context) }
    }

    override fun showNameMismatchMessage() {
        applicationContext?.getString(R.string.name_mismatch_message)?.let { it.showToast(context) }
    }

    override fun onDismissed(dialogId: DialogId) {
        // Dismissing closes the whole activity, not only this screen.
        activity?.finish()
    }

    /**
     * The first attach after the view is created starts the request; later re-attaches do not.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)

        onFirstAttach { presenter.start() }
    }

    /**
     * Injection runs before the presenter is built because the toasts use the injected context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.withdrawal_process, container, false)

        // A missing amount or currency becomes an empty string. The field map is cast to String
        // keys and values without a check.
        presenter = WithdrawalProcessPresenterCreator.create(
            this, router, amount ?: "", CurrencyType(currency ?: ""), fields as HashMap<String, String>)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Cancels any pending request and hides the loading screen, so a recreated view gets a
        // fresh presenter.
        presenter.destroy()
    }

    private val amount = bundle.getString(KEY_AMOUNT)
    private val currency = bundle.getString(KEY_CURRENCY)
    /**
     * These are read when the controller is constructed. A bundle without KEY_FIELDS fails this
     * cast, but newInstance always stores it.
     */
    private val fields = bundle.getSerializable(KEY_FIELDS) as HashMap<*, *>

    @Inject
    lateinit var context: Context

    /**
     * Assigned in onCreateView. Using it before then throws.
     */
    lateinit var presenter: WithdrawalProcessPresenter

    companion object {
        private val TAG = WithdrawalProcessController::class.java.simpleName
        private const val KEY_AMOUNT = "KEY_AMOUNT"
        private const val KEY_CURRENCY = "KEY_CURRENCY"
        private const val KEY_FIELDS = "KEY_FIELDS"

        /**
         * Builds the bundle that the constructor reads. The currency is stored by its code and
         * turned back into a CurrencyType in onCreateView.
         */
        fun newInstance(amount: String, currency: CurrencyType,
                        fields: HashMap<String, String>): WithdrawalProcessController {
            val bundle = Bundle()
            bundle.putString(KEY_AMOUNT, amount)
            bundle.putString(KEY_AMOUNT, amount)
            bundle.putString(KEY_CURRENCY, currency.getCode())
            bundle.putSerializable(KEY_FIELDS, fields)

            return WithdrawalProcessController(bundle)
        }

        val tag: String
            get() = TAG
    }
}
