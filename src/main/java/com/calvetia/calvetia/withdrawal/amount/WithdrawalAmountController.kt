/*
 * Runs the screen where the user picks an account currency and enters an amount to withdraw. The
 * accounts come from the bundle, and the presenter is built in onCreateView. On each attach,
 * presenter.start() sends back the currency list and a starting balance through showCurrencies and
 * showBalance. Every keystroke checks the amount against that balance to toggle the warning and
 * Continue, and Continue passes the raw text to submitAmount. Back and the toolbar both call
 * presenter.onContinue, and onDestroyView releases the presenter.
 */
package com.calvetia.calvetia.withdrawal.amount

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.formatCurrencyType
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.setDecimalFilter
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.goldredemption.GoldRedemptionController
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.util.KeyboardUtil

import kotlinx.android.synthetic.main.controller_withdrawal_amount.view.*

import java.math.BigDecimal
import javax.inject.Inject

class WithdrawalAmountController(bundle: Bundle) : BaseController(bundle), WithdrawalAmountView {

    /**
     * Filled by inject() in onCreateView and passed to presenter.onContinue from both back and the
     * toolbar.
     */
    @Inject
    lateinit var peerToPeerService: PeerToPeerService

    /**
     * Injected context used only to show the blank and invalid amount toasts.
     */
    @Inject
    lateinit var context: Context

    /**
     * Assigned in onCreateView; onAttach, the listeners and the separators all read it, so they
     * must not run before the view is created.
     */
    private lateinit var presenter: WithdrawalAmountPresenter
    private val decimalPlaces: Int = 2
    /**
     * This is a spinner position, not an index into accounts; showCurrencies applies it after
     * setting the adapter.
     */
    private var selectedCurrencyIndex: Int = 0
    /**
     * Read once from the "ACCOUNTS" key written by newInstance; a missing key gives an empty list.
     */
    private val accounts: List<AccountResponse> =
        bundle.getParcelableArrayList("ACCOUNTS") ?: arrayListOf()
    private val defaultCurrency: CurrencyType = CurrencyType.DEFAULT
    /**
     * Balance of the selected account, set by showBalance. Until then it is ZERO, so any positive
     * amount shows the warning and disables Continue.
     */
    private var balance: BigDecimal = BigDecimal.ZERO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_withdrawal_amount, container, false)

        // The presenter must exist before setupAmountField, which reads its locale separators.
        presenter = WithdrawalAmountPresenterCreator.create(this, router, accounts)

        setupDescription(view)
        setupViews(view)
        setupAmountField(view)

        KeyboardUtil.showKeyboard(view.amount, activity)

        // If several accounts have the default currency's code, indexOf returns the first equal
        // item, and the last matching account decides the index.
        for (item in accounts) {
            if (item.currency == defaultCurrency.getCode()) {
                // The spinner list leaves out one currency, hence the offset.
                selectedCurrencyIndex = accounts.indexOf(item) - 1
            }
        }
        return view
    }

    private fun setupDescription(view: View) {
        val descriptionText = activity?.getString(R.string.withdrawal_amount_subheading)
        // The two-argument fromHtml exists from API 24; older devices use the single-argument
        // overload.
        val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(descriptionText)
        }
        view.subheading.text = format
        // Without LinkMovementMethod, links in the HTML subheading would show but not respond to
        // taps.
        view.subheading.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupViews(view: View) {
        view.continueButton.setOnClickListener {
            onContinueClicked(view, it)
        }

        view.currencySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner shows currency codes, and positions differ from account indexes, so
                // the account is found by code; no match means no change.
                accounts.firstOrNull {
                    it.currency == parent?.adapter?.getItem(position) as String
                }?.let {
                    presenter.selectAccount(it)
                }
            }
        }

        // Like handleBack, the toolbar hides the keyboard and goes to send-money instead of
        // popping this screen.
        view.toolbar.setNavigationClickListener {
            KeyboardUtil.hideKeyboard(activity)
            presenter.onContinue(peerToPeerService)
        }
    }

    private fun setupAmountField(view: View) {
        // Limits input to two decimal places, using the same locale separators the presenter
        // parses with.
        view.amount.setDecimalFilter(
            decimalPlaces,
            presenter.decimalSeparator.toString(),
            presenter.groupingSeparator.toString()
        )
        view.amount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Revalidates on every change, so Continue and the warning always follow the
                // current text.
                updateContinueState()
            }
        })
    }

    /**
     * Returning true consumes back, so the router does not pop; navigation goes through the
     * presenter instead.
     */
    override fun handleBack(): Boolean {
        presenter.onContinue(peerToPeerService)
        return true
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the currency list and balance are pushed again after the view
        // is re-attached.
        presenter.start()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // After destroy, the presenter drops its view, so later presenter callbacks do nothing.
        presenter.destroy()
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        // The restored position takes effect on the next showCurrencies call, made from start in
        // onAttach.
        selectedCurrencyIndex = savedViewState.getInt("KEY_SELECTED_CURRENCY")
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        // The spinner position is saved, matching how selectedCurrencyIndex is used.
        outState.putInt("KEY_SELECTED_CURRENCY", view.currencySpinner.selectedItemPosition)
        super.onSaveViewState(view, outState)
    }

    private fun onContinueClicked(root: View, view: View) {
        presenter.submitAmount(root.amount.editableText.toString())
    }

    private fun updateContinueState() {
        // Normalises the text for BigDecimal: empty becomes "0", grouping separators are removed,
        // and the decimal separator becomes ".". With "," as decimal and "." as grouping,
        // "1.234,5" becomes "1234.5".
        val amountStr = view?.amount?.text.toString().let {
            if (it == "") "0" else it
        }.replace(presenter.groupingSeparator.toString(), "")
            .replace(presenter.decimalSeparator.toString(), ".")
        // Text BigDecimal cannot parse, such as a lone ".", throws here and disables Continue.
        try {
            val amountEntered = BigDecimal(amountStr)
            // An amount equal to the whole balance counts as enough.
            val enoughMoneyAvailable = balance >= amountEntered

            if (enoughMoneyAvailable) {
                view?.insufficientFundsWarning?.visibility = View.GONE
            } else {
                view?.insufficientFundsWarning?.visibility = View.VISIBLE
            }

            // Continue needs enough balance and an amount other than ZERO; the warning depends on
            // balance alone.
            view?.continueButton?.isEnabled = enoughMoneyAvailable && !(amountEntered == BigDecimal.ZERO)
        } catch (exception: Exception) {
            view?.continueButton?.isEnabled = false
        }
    }

    override fun showInvalidAmount() {
        applicationContext?.getString(R.string.withdrawal_amount_invalid)?.let {
            it.showToast(context)
        }
    }

    override fun showBlankAmount() {
        applicationContext?.getString(R.string.withdrawal_amount_empty)?.let {
            it.showToast(context)
        }
    }

    override fun showBalance(balance: String, currencyType: CurrencyType) {
        // toBigDecimal expects plain digits with "." and throws otherwise; the raw string is kept
        // for comparison and formatted only for display.
        this.balance = balance.toBigDecimal()
        view?.balance?.text = balance.formatCurrencyType(currencyType)

        // The limit has changed, so the current amount is checked again against the new balance.
        updateContinueState()
    }

    override fun showCurrencies(currencies: List<String>) {
        // The adapter is set only while a view with a context exists.
        view?.context?.let {
            view?.currencySpinner?.adapter =
                ArrayAdapter(it, R.layout.component_account_spinner_item, currencies)
        }
        view?.currencySpinner?.setSelection(selectedCurrencyIndex)
    }

    override fun openSupportEmail() {
        try {
            // startActivity throws if no app handles ACTION_SEND; the error is caught and only its
            // message is logged.
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "plain/text"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            startActivity(emailIntent)
        } catch (ex: Exception) {
            ex.message?.let { it.logErrorMessage(GoldRedemptionController.getTag()) }
        }
    }

    companion object {
        fun getTag() = WithdrawalAmountController::class.java.simpleName

        /**
         * Builds the bundle this class reads in its constructor.
         */
        fun newInstance(accounts: List<AccountResponse>, defaultCurrency: CurrencyType) =
            WithdrawalAmountController(
                Bundle().also {
                    it.putParcelableArrayList("ACCOUNTS", ArrayList(accounts))
                    // Stored but never read here; the controller takes its default from
                    // CurrencyType.DEFAULT instead.
                    it.putString("DEFAULT_CURRENCY", defaultCurrency.getCode())
                }
            )
    }
}
