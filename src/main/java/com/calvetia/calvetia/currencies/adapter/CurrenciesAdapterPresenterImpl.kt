/*
 * Presents a list of currency accounts: it formats each row's balances, rate and local-currency
 * amount for a view holder, tracks which currency the user picked, and routes taps to card-status
 * screens or transaction history. State arrives in two steps: the constructor gives the accounts
 * and payment instrument, then updateData replaces accounts, rates, local balances, default
 * currency and instrument together and asks the view to redraw. bindViewHolder reads that state by
 * position, so positions must stay below getCount for the current accounts list. refresh fetches
 * payment instruments remotely and, on success, picks a screen from the status of the instrument
 * that matches the selected currency.
 */
package com.calvetia.calvetia.currencies.adapter

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.formatCurrencyType
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.string.StringService
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.util.CardStatus
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

class CurrenciesAdapterPresenterImpl(
    private var view: CurrenciesAdapterView?,
    private var singleButtonDialogCallback: SingleButtonDialogCallback?,
    private var accounts: List<AccountResponse>,
    private var paymentInstrument: PaymentInstrumentResponse?,
    private var displayRates: Map<Currency, String>?,
    private val navigation: RootNavigationService,
    private val stringService: StringService,
    private val currencyService: CurrencyService,
    private val clientStatus: ClientStatus,
    private val remote: RemoteService,
    private val errorHandlerService: ErrorHandlerService,
    private val dialogService: DialogService,
    private val loadingScreenService: LoadingScreenService,
    private val p2pEnabled: Boolean,
    private val countryOfResidence: String
): CurrenciesAdapterPresenter {
    /**
     * Keyed by currency, holds the amount shown in the local (selected) currency for each account.
     * It stays null until updateData, and while null every row gets an empty local amount.
     */
    private var localBalances: Map<Currency, BigDecimal>? = null
    /**
     * Taken from the currency service at construction, then replaced by updateData. Only
     * openCurrencyDetails reads it, as the default code in the transaction input.
     */
    private var defaultCurrency = currencyService.getSelectedCurrency()
    /**
     * Starts as GBP, so until the user taps a currency only GBP accounts count as selected, both
     * for the row highlight and for the instrument lookup after refresh.
     */
    private var selectedCurrency: Currency = Currency("GBP")

    /**
     * Set by refresh; each call overwrites the previous reference.
     */
    private lateinit var subscription: Disposable

    override fun getItemViewType(position: Int) = 1

    /**
     * Only the stored selection changes and the view is told to redraw the highlight; no data is
     * reloaded.
     */
    override fun onCurrencyClicked(currency: Currency) {
        selectedCurrency = currency
        view?.refreshSelection()
    }

    override fun updateData(
        accounts: List<AccountResponse>,
        displayRates: Map<Currency, String>,
        defaultCurrency: Currency,
        localBalances: Map<Currency, BigDecimal>,
        paymentInstrument: PaymentInstrumentResponse?
    ) {
        this.localBalances = localBalances
        this.accounts = accounts
        this.defaultCurrency = defaultCurrency
        this.displayRates = displayRates
        this.paymentInstrument = paymentInstrument
        view?.notifyDataChanged()
    }

    /**
     * A NetworkUnavailableException thrown while the request is made or subscribed is caught here
     * and shown as a dialog. Failures delivered later through the stream go to onLoadError
     * instead.
     */
    override fun refresh() {
        try {
            subscription = remote.getPaymentInstruments().subscribe({
                onPaymentInstrumentsLoaded(it)
            }, { e ->
                onLoadError(e)
            })
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(singleButtonDialogCallback)
        }
    }

    /**
     * An empty list leaves the screen unchanged. For example, with the default GBP selection and a
     * GBP instrument whose status is INACTIVE, the inactive card message is shown.
     */
    private fun onPaymentInstrumentsLoaded(paymentInstruments: ArrayList<PaymentInstrumentResponse>) {
        if (paymentInstruments.size > 0) {
            // When no instrument matches the selected currency's code, the blocked card message is
            // shown.
            when (paymentInstruments.firstOrNull { it.info.currency.getCode() == selectedCurrency.getCode() }?.info?.status) {
                null, CardStatus.EXPIRED, CardStatus.CANCELLED, CardStatus.BLOCKED -> {
                    view?.showBlockedCard()
                }
                CardStatus.INACTIVE -> {
                    view?.showInactiveCard()
                }
                // Blocked-by-ops cards open the link-blocked-by-ops screen for the presenter's
                // stored payment instrument, not the one matched above. Nothing happens when that
                // is null.
                CardStatus.BLOCKED_BY_OPS -> {
                    openCardDetails()
                }
                else -> {
                    navigation.showLinkLoading()
                }
            } ?: view?.showBlockedCard()
        }
    }

    /**
     * The error is tagged "currencies" for the handler. If the handler itself throws an Exception,
     * the server-unavailable dialog is shown instead, so that exception does not leave the
     * subscriber callback.
     */
    private fun onLoadError(e: Throwable) {
        try {
            errorHandlerService.handleGeneralError(e, "currencies")
        } catch (ex: Exception) {
            dialogService.showServerUnavailable(singleButtonDialogCallback)
        }
    }

    /**
     * The account's currency string is resolved to a Currency, which then keys both the rate map
     * and the local balance map. Gold accounts show the currency's display name instead of the raw
     * code, and that same text also builds the row label.
     */
    override fun bindViewHolder(position: Int, view: CurrenciesAdapterView.CurrencyViewHolderView) {
        val account = accounts[position]
        val currencyType = currencyService.findCurrency(account.currency)
        val id = account.id
        // The default here is the service's currently selected currency, not the defaultCurrency
        // field, so a change in the service shows on the next bind.
        val displayRate = buildDisplayRate(displayRates?.get(currencyType), currencyType, currencyService.getSelectedCurrency())
        val balance = formatBalance(currencyType, account.balance.available)
        val pendingBalance = formatBalance(currencyType, account.balance.pending)
        val availableCurrency = if (currencyService.isGold(currencyType)) currencyType.getDisplayName() else account.currency
        val isGold = currencyService.isGold(currencyType)
        bindLocalBalance(currencyType, view)
        view.setGoldVisible(isGold)
        view.bindAccount(
            availableCurrency,
            balance,
            pendingBalance,
            displayRate,
            isGold,
            isSelectedCurrency(position),
            formatCurrencyLabel(availableCurrency),
            id
        )
    }

    override fun getCount(): Int = accounts.size

    /**
     * rateLabel goes into the transaction input's default-rate slot. rate is looked up for the
     * service's selected currency rather than the opened one, and it falls back to an empty string
     * when no rates are loaded. The loading screen is shown with its animation disabled before
     * navigating.
     */
    override fun openCurrencyDetails(currency: String, balance: String, pendingBalance: String, rateLabel: String, accountId: String) {
        // Gold accounts are opened under the GGM code
        val currencyCode = if (currency.equals("Gold", ignoreCase = true)) "GGM" else currency
        val selectedCurrency = currencyService.getSelectedCurrency()
        val rate = displayRates?.get(selectedCurrency) ?: ""
        val transactionInputData = buildTransactionInput(defaultCurrency, currencyCode, balance, pendingBalance, rateLabel, rate)
        loadingScreenService.showLoadingScreen(true)
        loadingScreenService.disableAnimation()
        navigation.showTransactionsHistory(transactionInputData, clientStatus, accountId, p2pEnabled, countryOfResidence)
    }

    private fun buildTransactionInput(
        defaultCurrencyType: Currency,
        currencyCode: String,
        balance: String,
        pendingBalance: String,
        defaultRate: String,
        rate: String
    ): TransactionInputData {
        return TransactionInputData(currencyCode, defaultCurrencyType.getCode(), defaultRate, balance, pendingBalance, rate)
    }

    /**
     * A row is marked local when its currency equals the service's selected currency.
     * toPlainString avoids exponent notation, so for example a balance of 1E+3 is formatted from
     * "1000" using the local currency's type.
     */
    private fun bindLocalBalance(
        currencyType: Currency,
        view: CurrenciesAdapterView.CurrencyViewHolderView
    ) {
        val localCurrency = currencyService.getSelectedCurrency()
        val isLocal = localCurrency == currencyType
        // Rows with no local balance get an empty amount, so a recycled holder does not keep the
        // previous value.
        localBalances?.get(currencyType)?.toPlainString()?.let { amount ->
            view.setDefaultAmount(isLocal, amount.formatCurrencyType(CurrencyType(localCurrency.getCode())))
        } ?: view.setDefaultAmount(isLocal, "")
    }

    /**
     * Returns "" when either the rate or the default currency is missing. On the default
     * currency's own row it returns cachedDefaultRate, which stays "" unless a gold row was built
     * earlier, so the result depends on bind order. Otherwise stringService.formatRate joins a
     * unit part and a rate part. For a fiat row with prefix P, against a fiat default with prefix
     * Q and rate r, these parts are "1 P" and "r Q".
     */
    fun buildDisplayRate(rate: String?, currency: Currency, defaultCurrency: Currency?): String {
        val formattedRate = rate?.formatCurrency(currency, false, forceHighPrecision = currencyService.isGold(currency))
        if (formattedRate != null && defaultCurrency != null) {
            if (currency == defaultCurrency) {
                return cachedDefaultRate
            }
            val value = stringService.formatRate(formatUnitRate(currency), formatRate(formattedRate, defaultCurrency))
            if (currencyService.isGold(currency)) {
                cachedDefaultRate = value
            }
            return value
        }

        return ""
    }

    /**
     * Fiat prefixes are separated from the number by a space and other prefixes are not: "1 P"
     * versus "1P".
     */
    private fun formatUnitRate(currencyType: Currency): String {
        return if (currencyType.isFiat()) "1 ${currencyType.getDisplayPrefix()}" else "1${currencyType.getDisplayPrefix()}"
    }

    // Rate label last built for gold, shown again on the default currency's row
    private var cachedDefaultRate = ""

    /**
     * Uses the same spacing rule as formatUnitRate, applied to the default currency's prefix.
     */
    private fun formatRate(rate: String, currencyType: Currency): String {
        return if (currencyType.isFiat()) "$rate ${currencyType.getDisplayPrefix()}" else "$rate${currencyType.getDisplayPrefix()}"
    }

    /**
     * Empty balance strings stay empty instead of being formatted. Gold balances are formatted
     * with forced high precision.
     */
    private fun formatBalance(currencyType: Currency, balance: String): String {
        return if (balance.isEmpty()) "" else balance.formatCurrencyType(CurrencyType(currencyType.getCode()), forceHighPrecision = currencyService.isGold(currencyType))
    }

    /**
     * Joins the service's currency prefix and the given text with a single space. bindViewHolder
     * passes the display name for gold accounts and the raw code otherwise.
     */
    fun formatCurrencyLabel(currency: String): String {
        return stringService.currencyPrefix + " " + currency
    }

    private fun openCardDetails() {
        paymentInstrument?.info?.let {
            navigation.showLinkBlockedByOps(it.maskedPan, it.expiryDate, it.validFrom)
        }
    }

    /**
     * Compares the account's raw currency string with the selected currency's code. A gold account
     * matches only if its stored string equals that code.
     */
    fun isSelectedCurrency(position: Int): Boolean {
        return accounts[position].currency == selectedCurrency.getCode()
    }
}
