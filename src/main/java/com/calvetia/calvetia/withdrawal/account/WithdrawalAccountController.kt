/*
 * Screen that collects bank account details for a withdrawal, using fields chosen by the account's
 * currency. onCreateView injects the services, builds the presenter and inflates the currency's
 * field layout into the details container. It also wires text and focus callbacks to each field.
 * onAttach then starts the presenter, and onDestroyView destroys it. Text changes re-read every
 * field to toggle the confirm button, and losing focus reports one field. The confirm button
 * gathers all fields and submits them with the bundled amount, and the presenter answers through
 * the WithdrawalAccountView methods.
 */
package com.calvetia.calvetia.withdrawal.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setFocusChangeCallback
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.util.KeyboardUtil
import com.calvetia.calvetia.withdrawal.amount.ValidationError
import com.calvetia.calvetia.withdrawal.amount.WithdrawalField
import com.calvetia.calvetia.withdrawal.amount.WithdrawalFieldContract
import com.calvetia.calvetia.withdrawal.amount.WithdrawalFieldContractProvider
import com.google.android.material.textfield.TextInputLayout

class WithdrawalAccountController(bundle: Bundle) : BaseController(bundle),
    WithdrawalAccountView {

    lateinit var alertsService: AlertsService

    lateinit var toastsService: ToastsService

    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    lateinit var redirectService: RedirectService

    /**
     * Read from the bundle that newInstance writes; when it is null, an empty currency code is
     * used below.
     */
    private val account: AccountResponse? = bundle.getParcelable(KEY_ACCOUNT)

    /**
     * A missing amount becomes an empty string rather than null.
     */
    private val amount: String = bundle.getString(KEY_AMOUNT).orEmpty()

    private lateinit var presenter: WithdrawalAccountPresenter

    private lateinit var fieldContract: WithdrawalFieldContract

    override fun showName(name: String) {
        // With no view or no such label, the type check yields null and the text is not set.
        view?.findViewById<TextView>(R.id.bankTypeLabel).let {
            if (it is TextView) it
            else null
        }?.text = name
    }

    /**
     * Confirming a dialog repeats the presenter's attach step.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.onAttached()
    }

    /**
     * Dismissing a dialog finishes the whole activity, not just this screen.
     */
    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun clearErrors() {
        KeyboardUtil.hideKeyboard(activity)
    }

    override fun showValidationError(@IdRes viewId: Int, error: ValidationError) {
        // The EditText sits two levels below its TextInputLayout, so the error goes on the
        // grandparent; any other ancestor type makes the assignment do nothing.
        view?.findViewById<EditText>(viewId)?.parent?.parent.let {
            if (it is TextInputLayout) it
            else null
        }?.error = view?.let {
            error.getMessage(
                it.context,
            )
        }
    }

    override fun clearFieldError(@IdRes viewId: Int) {
        // Uses the same grandparent lookup as showValidationError, but sets an empty string rather
        // than null.
        view?.findViewById<EditText>(viewId)?.parent?.parent.let {
            if (it is TextInputLayout) it
            else null
        }?.error = ""
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Runs on every attach, so the presenter's start logic repeats each time the screen is
        // shown again.
        presenter.onAttached()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        // The activity can be null, and in that case the display names are left unset.
        val context = activity

        val view = inflater.inflate(R.layout.controller_withdrawal_account, container, false)

        // A missing account passes an empty code to findByCode.
        val currency = CurrencyType.findByCode(account?.currency.orEmpty())

        // Must run after injection, because it reads the injected lateinit services.
        presenter = WithdrawalAccountPresenterCreator.createPresenter(this, router, alertsService, toastsService, loginEmailPassErrorService, redirectService, currency)

        // Set up the fields
        val fieldContract = WithdrawalFieldContractProvider.forCurrency(currency)
        // Kept in a field so that submitFields can read it later from the companion object.
        this.fieldContract = fieldContract

        fieldContract.fields.forEach {
            if (it.displayNameRes != null && context != null) {
                // A name resolved as X becomes "X: ", with a colon and a space appended.
                it.displayName = context.getString(it.displayNameRes) + ": "
            }
        }

        // attachToRoot is true, so the currency-specific fields are added to clearDetails, where
        // the viewId lookups below find them.
        inflater.inflate(
            fieldContract.layout,
            view.findViewById<LinearLayout>(R.id.clearDetails),
            true,
        )

        fieldContract.fields.forEach {
            val et = view.findViewById<EditText>(it.viewId)
            // Each field gets its own map, but every callback refills it with all fields, so it
            // always holds the whole form.
            val formData = mutableMapOf<WithdrawalField, String>()

            et.addTextChangedCallback {
                fieldContract.fields.forEach { field ->
                    formData[field] = view.findViewById<EditText>(field.viewId).text.toString()
                }

                // The button is enabled only when no field fails for its current text.
                view.findViewById<Button>(R.id.confirmWithdrawal).isEnabled = !presenter.isFormInvalid(formData)
            }
            et.setFocusChangeCallback {
                // Only losing focus is handled; gaining focus returns early.
                if (it) return@setFocusChangeCallback

                // Maps et.id back to its field; a view with no matching field is ignored.
                val changedField = fieldContract.fields.firstOrNull { wf -> wf.viewId == et.id } ?: return@setFocusChangeCallback

                presenter.onFieldChanged(changedField, "${et.text}")
            }
        }

        setClickListeners(view)

       return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // Paired with creation in onCreateView, so a recreated view gets a new presenter.
        presenter.destroy()
    }

    private fun setClickListeners(view: View) {
        view.findViewById<Button>(R.id.confirmWithdrawal).setOnClickListener {
            submitFields(this, view, it)
        }

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationClickListener {
            KeyboardUtil.hideKeyboard(activity)
            presenter.onNavigateBack()
        }
    }

    companion object {
        private const val KEY_ACCOUNT = "KEY_ACCOUNT"

        private const val KEY_AMOUNT = "KEY_AMOUNT"

        private val TAG: String = WithdrawalAccountController::class.java.simpleName

        fun getTag() = TAG

        /**
         * Builds the bundle that the constructor reads back into account and amount.
         */
        fun newInstance(account: AccountResponse, amount: String): WithdrawalAccountController {
            val bundle = Bundle()

            bundle.putParcelable(KEY_ACCOUNT, account)

            bundle.putString(KEY_AMOUNT, amount)

            return WithdrawalAccountController(bundle)
        }

        private fun submitFields(
            controller: WithdrawalAccountController,
            rootView: View,
            clickedView: View
        ) {
            val fieldData = mutableMapOf<WithdrawalField, String>()

            controller.fieldContract.fields.forEach {

                var value = rootView.findViewById<EditText>(it.viewId).text.toString()

                // Only the address and post code values are uppercased; the other fields are
                // submitted as typed.
                if (it.viewId == R.id.addressInput || it.viewId == R.id.postCodeInput) value = value.uppercase()

                fieldData[it] = value
            }

            // The third argument is always true at this call, so the presenter is told it is
            // online whatever the connectivity.
            controller.presenter.submit(fieldData, controller.amount, true)
        }
    }
}
