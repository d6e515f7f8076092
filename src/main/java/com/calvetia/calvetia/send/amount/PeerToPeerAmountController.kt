/*
 * Runs the screen where the user enters a peer-to-peer payment amount, acting as the view half of
 * a presenter pair. onCreateView injects the services, builds the presenter and wires the input
 * listeners; onAttach then restores the saved amount and starts the presenter. The presenter
 * pushes balance, currencies, conversion, messages and checkout state back through the view
 * methods. User edits, currency picks and the checkout tap flow back to the presenter. The
 * currency field is shared between showBalance and the amount watcher, so that both choose the
 * same prefix and hint.
 */
package com.calvetia.calvetia.send.amount

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.setDecimalFilter
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setTextEditable
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.send.currenciesadapter.PeerToPeerCurrenciesAdapter
import com.calvetia.calvetia.send.currenciesadapter.PeerToPeerCurrenciesData
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.util.KeyboardUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.contoller_peer_to_peer_amount.view.*

class PeerToPeerAmountController : BaseController(), PeerToPeerAmountView {

    private lateinit var amountPresenter: PeerToPeerAmountPresenter

    private val currenciesAdapter = PeerToPeerCurrenciesAdapter()

    // Placeholder currency used until showBalance supplies the real one; the amount watcher reads
    // it on every edit.
    private var currency = Currency("GGM")

    @Inject
    lateinit var peerToPeerService: PeerToPeerService

    @Inject
    lateinit var currencyService: CurrencyService

    // Confirming a dialog reruns presenter start, so the screen reloads its data.
    override fun onConfirmed(dialogId: DialogId) {
        amountPresenter.start()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    // Depends on onCreateView having already injected peerToPeerService and created
    // amountPresenter; both are lateinit and would throw if read earlier.
    override fun onAttach(view: View) {
        super.onAttach(view)
        view.mainAmountText.setText(peerToPeerService.retrieveModel().amount)
        amountPresenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = inflater
            .inflate(R.layout.contoller_peer_to_peer_amount, container, false).apply {
        (activity as MainActivity).mainActivityComponent.inject(this@PeerToPeerAmountController)
        // The presenter must exist before setViewListeners runs, because that method binds
        // amountPresenter::onCurrencySelected and the watchers call into it.
        amountPresenter = PeerToPeerAmountPresenterCreator.create(this@PeerToPeerAmountController,
                router,
                peerToPeerService,
                currencyService)
        setViewListeners(this)
        setupRecyclerView(this)
        KeyboardUtil.showKeyboard(mainAmountText, activity)
    }

    override fun setAmount(value: String) {
        view?.amountValueText?.text = value
        view?.amountValueText?.setVisible()
        view?.amountValueLabel?.setVisible()
    }

    override fun disableCheckout() {
        view?.checkoutButton?.isEnabled = false
    }

    override fun showBalance(currency: Currency, amount: String, balance: String) {
        this.currency = currency
        view?.currencyTextView?.text = this.currency.getDisplayName()
        view?.balanceTextView?.text = balance

        // A non-blank field gets the formatted amount and a prefix; a blank field keeps a
        // formatted zero as its hint instead.
        if (view?.mainAmountText?.text.toString().isNotBlank()) {
            // Keep the caret position when the amount text is replaced
            var selectionIndex = view?.mainAmountText?.selectionEnd ?: 0
            val mainAmount = view?.mainAmountText?.text.toString()
            view?.mainAmountText?.setTextEditable(mainAmount)
            val maxSelection = view?.mainAmountText?.text?.length ?: 0
            if (selectionIndex > maxSelection) {
                selectionIndex = maxSelection
            }
            // setText fires the amount watcher too, which forwards this text to onAmountChanged
            // when the field has focus.
            view?.mainAmountText?.setText(amount)
            if (selectionIndex <= amount.length) {
                view?.mainAmountText?.setSelection(selectionIndex)
            } else {
                view?.mainAmountText?.setSelection(amount.length)
            }
            showCurrencyLabel(!this.currency.isFiat(), this.currency.getDisplayPrefix())
            view?.mainAmountText?.hint = ""
        } else {
            showCurrencyLabel(false, "")
            // The hint is built with this currency's formatting, so an empty field shows zero in
            // the selected currency.
            view?.mainAmountText?.hint = "0".formatCurrency(this.currency,
                    currencyService.isGold(this.currency),
                    currencyService.isGold(this.currency),
                    false)
        }

        // The filter is reapplied on every balance update, so the allowed decimal places follow
        // the currency now selected.
        view?.mainAmountText?.setDecimalFilter(this.currency.getDecimalPlaces(),
                amountPresenter.getDecimalSeparator().toString(),
                amountPresenter.getGroupingSeparator().toString())
    }

    override fun hideKeypadInstruction() {
        view?.warningText?.text = ""
        view?.warningText?.setInvisible()
    }

    override fun showExchangeProgress() {
        view?.exchangeProgressBar.setVisible()
    }

    override fun showRecipient(recipientName: String, recipientEmail: String) {
        view?.recipientNameTextView?.text = recipientName
        view?.recipientCardIdTextView?.text = recipientEmail
    }

    override fun clearMessage() {
        // Keeps the error view visible but empty, unlike hideKeypadInstruction, which makes its
        // view invisible.
        view?.amountErrorText?.setVisible()
        view?.amountErrorText?.text = ""
    }

    override fun showMessage(message: String) {
        view?.amountErrorText?.setVisible()
        view?.amountErrorText?.text = message
    }

    override fun enableCheckout() {
        view?.checkoutButton?.isEnabled = true
    }

    override fun setHint(hintText: String) {
        view?.mainMessageText?.hint = activity?.getString(R.string.add_message_to_payment_request, hintText)
    }

    override fun showAmountCannotBeZero() {
        Toast.makeText(applicationContext, applicationContext?.getString(R.string.amount_cannot_be_zero), Toast.LENGTH_LONG).show()
    }

    // With exactly one currency, the arrow is hidden and both click targets become no-ops, so the
    // list cannot open. Any other count, including zero, shows the arrow and re-enables opening
    // the list.
    override fun showCurrencies(currenciesList: List<PeerToPeerCurrenciesData>) {
        currenciesAdapter.setCurrencies(currenciesList.toMutableList())

        when (currenciesList.size) {
            1 -> {
                view?.upArrowButton.setGone()
                view?.upArrowButton.setOnClickCallback { }
                view?.currencyTextView.setOnClickCallback { }
            }
            else -> {
                view?.upArrowButton.setVisible()
                view?.upArrowButton.setOnClickCallback { onCurrencyClicked() }
                view?.currencyTextView.setOnClickCallback { onCurrencyClicked() }
            }
        }
        // Called after both branches so the adapter redraws with the list set above.
        currenciesAdapter.notifyDataSetChanged()
    }

    override fun showKeypadInstruction() {
        val keypadInstructionText = activity?.getString(R.string.keypad_instruction_text)
        view?.warningText?.text = keypadInstructionText
        view?.warningText?.setVisible()
    }

    override fun hideExchangeProgress() {
        view?.exchangeProgressBar.setGone()
    }

    override fun hideConvertedAmount() {
        view?.amountValueText?.setGone()
        view?.amountValueLabel?.setGone()
    }

    override fun hideCurrencyList() {
        view?.currencyRecyclerView.setGone()
    }

    // Only opens the list; hideCurrencyList is the only method here that closes it.
    private fun onCurrencyClicked() {
        view?.currencyRecyclerView.setVisible()
    }

    private fun setViewListeners(view: View) {
        view.toolbar.setNavigationOnClickListener { router.popController(this@PeerToPeerAmountController) }
        view.currencyTextView.setOnClickCallback { onCurrencyClicked() }
        view.upArrowButton.setOnClickCallback { onCurrencyClicked() }

        // A currency tapped in the list goes straight to the presenter, which may answer through
        // showBalance.
        currenciesAdapter.setOnClickListener(amountPresenter::onCurrencySelected)

        view.mainAmountText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                var amountString = charSequence.toString()
                // Only edits made while the field has focus reach the presenter, so text set while
                // it is unfocused is not reported.
                if (view.mainAmountText.hasFocus()) {
                    amountPresenter.onAmountChanged(amountString)
                    if (!amountString.isBlank()) {
                        showCurrencyLabel(!currency.isFiat(), currency.getDisplayPrefix())
                        view.mainAmountText?.hint = ""
                    } else {
                        showCurrencyLabel(false, "")
                        // The same prefix and hint rules as in showBalance, but formatCurrency is
                        // called here with fewer arguments.
                        view.mainAmountText?.hint = "0".formatCurrency(currency,
                                currencyService.isGold(currency))
                    }

                }
            }
        })

        view.mainMessageText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change to the message text is forwarded in full, with no focus check.
                amountPresenter.onMessageChanged(charSequence.toString())
            }
        })

        view.checkoutButton?.setOnClickListener {
            // The presenter decides what continuing means, for example calling
            // showAmountCannotBeZero.
            amountPresenter.onContinue() }
    }

    private fun setupRecyclerView(view: View) {
        view.currencyRecyclerView.adapter = currenciesAdapter
    }

    // The prefix is shown only when asked for, and callers ask only for non-fiat currencies.
    // Otherwise the view is gone and takes no space.
    private fun showCurrencyLabel(show: Boolean, symbol: String) {
        if (show) {
            view?.currencyPrefix?.text = symbol
            view?.currencyPrefix.setVisible()
        } else {
            view?.currencyPrefix.setGone()
        }
    }

    companion object {
        /**
         * The tag is the class's simple name, returned by getTag.
         */
        private val tag: String = PeerToPeerAmountController::class.java.simpleName

        fun getTag(): String = tag

        fun newInstance(): PeerToPeerAmountController = PeerToPeerAmountController()
    }
}
