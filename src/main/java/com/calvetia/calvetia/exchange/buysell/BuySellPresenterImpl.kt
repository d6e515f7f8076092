/*
 * Runs a currency exchange screen. It loads the user's accounts, then the rate for the chosen
 * pair, then the transaction fee, and keeps the linked source and destination amounts in step as
 * the user types, swaps or picks currencies. Each request starts the next one when it succeeds,
 * and each records itself in endpointAttempt so onResume can repeat whichever ran last. All
 * subscriptions share one CompositeDisposable, which fetchRate, stop and destroy clear.
 * sourceFocused decides which amount is typed and which is derived, and every derivation applies
 * the fees from the latest TransactionFee.
 */
package com.calvetia.calvetia.exchange.buysell

import com.calvetia.calvetia.FeeError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.RateError
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.exchange.buysell.currenciesadapter.BuySellCurrenciesData
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.fee.FeeModel
import com.calvetia.calvetia.remote.model.fee.TransactionFee
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toFeeError
import com.calvetia.calvetia.toRateError
import com.calvetia.calvetia.util.BigDecimalLocalisedCreator
import com.calvetia.calvetia.util.ExchangeCalculatorUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.math.BigDecimal
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * The view is nullable and destroy sets it to null, so every view call uses ?. and does nothing
 * after teardown. A blank currency string falls back to the currency service: the selected
 * currency for the source, the default currency for the destination.
 */
class BuySellPresenterImpl(
        private var view: BuySellView?,
        private val navigation: RootNavigationService,
        private val remote: RemoteService,
        private val dialogService: DialogService,
        private val errorHandleService: ErrorHandlerService,
        private val currencyService: CurrencyService,
        sourceCurrencyString: String,
        destCurrencyString: String,
        private val loadingScreenService: LoadingScreenService,
        localeService: LocaleService,
        private val analyticsService: AnalyticsService
) : BuySellPresenter {

    /**
     * Set when a source currency outside the current pair is picked and a new rate is requested.
     * onFeeFetched clears it and recalculates the amounts once the fee for the new pair has
     * arrived.
     */
    private var sourceChangePending = false
    private var destChangePending = false
    /**
     * Holds the latest rate from the server and stays null until the first rate fetch succeeds.
     * While it is null, calculateSource, calculateDest and updateFee do nothing.
     */
    var rate: Rate? = null
    val isSourceFocused: Boolean
        get() = sourceFocused
    /**
     * True while the source field is the one being edited, so the destination is derived from it;
     * when false the source is derived from the destination. onStart sets it to true,
     * onTextFieldTouched sets it from the touched field, and flip toggles it.
     */
    private var sourceFocused: Boolean = false
    override fun getDecimalSeparator() = decimalSeparator
    /**
     * Both separators are read from the locale service once, at construction, and are exposed to
     * the view through the getters above.
     */
    private val decimalSeparator: Char = localeService.getMonetaryDecimalSeparator()
    /**
     * Guards showLoading and hideLoading so the loading screen service gets at most one show per
     * hide.
     */
    private var loadingShown: Boolean = false
    override fun getThousandsSeparator() = groupingSeparator
    private val groupingSeparator: Char = localeService.getGroupingSeparator()
    /**
     * Parses typed amounts and account balance strings using the locale's decimal and grouping
     * separators.
     */
    private val amountFormatter: BigDecimalLocalisedCreator =
            BigDecimalLocalisedCreator(localeService.getMonetaryDecimalSeparator(), localeService.getGroupingSeparator())
    private var sourceCurrency: Currency = if (sourceCurrencyString.isBlank()) {
        currencyService.getSelectedCurrency()
    } else {
        Currency(sourceCurrencyString)
    }
    private var destCurrency: Currency = if (destCurrencyString.isBlank()) {
        currencyService.getDefaultCurrency()
    } else {
        Currency(destCurrencyString)
    }
    /**
     * Starts at FETCH_RATE, but onStart calls fetchAccounts first, which overwrites it.
     */
    private var endpointAttempt: CurrentEndpointAttempt = CurrentEndpointAttempt.FETCH_RATE
    private val compositeDisposable = CompositeDisposable()
    /**
     * onFeeFetched fills sourceFee from the fee's dstToSrcFee and destFee from srcToDstFee. Until
     * the first fee arrives, both hold a default FeeModel.
     */
    var sourceFee: FeeModel = FeeModel()
    var destFee: FeeModel = FeeModel()
    var sourceAmount: BigDecimal = BigDecimal(0)
    var destAmount: BigDecimal = BigDecimal(0)
    /**
     * Holds the value of the field the user last touched, as captured by onTextFieldTouched. flip
     * moves it to the opposite side after swapping the currencies.
     */
    private var rememberedAmount: BigDecimal = BigDecimal(0)
    /**
     * Holds the pair the current rate was fetched for, rebuilt by updateSelectedCurrencies.
     * Picking a currency outside it needs a new rate; picking one inside it reuses the loaded
     * rate.
     */
    private var currencyList = mutableListOf<Currency>()
    private var accounts: List<AccountResponse> = emptyList()

    /**
     * Called from onFeeFetched after a currency change. If either amount is zero it only shows the
     * no-connection state. Otherwise it recomputes the unfocused side, writes it to the view, and
     * lets refreshConversion redraw the rate line and balances. Any exception from the calculation
     * is caught and shown as the no-connection state.
     */
    private fun recalculateAmounts() {
        // Kotlin's == on BigDecimal calls equals, which also compares scale, so 0.00 does not
        // match BigDecimal.ZERO here. isSameAmount uses compareTo instead.
        if (sourceAmount == BigDecimal.ZERO || destAmount == BigDecimal.ZERO) {
            view?.showNoConnection()
        } else {
            if (sourceFocused && sourceAmount != BigDecimal.ZERO) {
                try {
                    calculateDest()
                    view?.updateDestValue(destAmount.toFieldText(destCurrency),
                            true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view?.showNoConnection()
                }
            } else if (destAmount != BigDecimal.ZERO) {
                try {
                    calculateSource()
                    view?.updateSourceValue(sourceAmount.toFieldText(sourceCurrency),
                            true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    view?.showNoConnection()
                }
            }
            refreshConversion(false)
        }
    }

    /**
     * Drops the view before clearing, so callbacks still in flight only reach null-safe view
     * calls. clear disposes the subscriptions but leaves the container usable.
     */
    override fun destroy() {
        view = null
        compositeDisposable.clear()
    }

    /**
     * Clears every existing subscription first, so a pending accounts or fee request is dropped
     * when a new rate is requested. The result is delivered on the main thread, to onRateFetched
     * on success or to onRateError on failure. A NetworkUnavailableException raised while building
     * the request is tracked and shown as a dialog.
     */
    private fun fetchRate() {
        endpointAttempt = CurrentEndpointAttempt.FETCH_RATE
        compositeDisposable.clear()
        try {
            compositeDisposable.add(
                    remote.getRate(sourceCurrency, destCurrency)
                            .retryWhen { it.withRateTimeout() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onRateFetched(it)
                            }, { ex ->
                                onRateError(ex)
                            }))
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("exchange", null, R.string.error_no_network)
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Begins the chain accounts, then rate, then fee. The loading screen shown here is hidden by
     * fetchFee or by the accounts or rate error handlers. currencyList is built first so later
     * currency picks can be compared against the starting pair.
     */
    override fun onStart() {
        sourceFocused = true
        loadingScreenService.setEnabled(true)
        updateSelectedCurrencies()
        view?.showErrorDialog()
        showLoading()
        fetchAccounts()
    }

    // Repeats the request that was attempted last
    override fun onResume() {
        when (endpointAttempt) {
            CurrentEndpointAttempt.FETCH_RATE -> fetchRate()
            CurrentEndpointAttempt.GET_FEE -> fetchFee()
            CurrentEndpointAttempt.FETCH_ACCOUNTS -> fetchAccounts()
        }
    }

    /**
     * No schedulers are set on this request, so its callbacks run on whatever thread
     * remote.getAccounts emits on. On success, onAccountsFetched stores the list and continues the
     * chain with fetchRate.
     */
    private fun fetchAccounts() {
        endpointAttempt = CurrentEndpointAttempt.FETCH_ACCOUNTS
        try {
            compositeDisposable.add(
                    remote.getAccounts()
                            .subscribe({ onAccountsFetched(it) },
                                    { onAccountsError(it) }))

        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("exchange", null, R.string.error_no_network)
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onAccountsFetched(accounts: List<AccountResponse>) {
        this.accounts = accounts
        fetchRate()
    }

    /**
     * Hides the loading screen first, then lets the error handler service map and show the error.
     * If that throws UnknownHostException or SocketTimeoutException, a server-unavailable dialog
     * is shown instead; any other exception is rethrown.
     */
    private fun onAccountsError(error: Throwable) {
        hideLoading()
        try {
            val error = errorHandleService.handleAccountsError(error)
            errorHandleService.showAccountsError(error)
        } catch (ex: Exception) {
            when (ex) {
                is UnknownHostException, is SocketTimeoutException -> {
                    analyticsService.trackError("exchange", null, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                else -> throw ex
            }
        }
    }

    /**
     * The list is replaced rather than edited, so afterwards it holds exactly the current source
     * and destination, in that order.
     */
    private fun updateSelectedCurrencies() {
        currencyList = mutableListOf()
        currencyList.add(sourceCurrency)
        currencyList.add(destCurrency)
    }

    /**
     * Builds one row per currency from currencyService.getCurrencies() and flags the current
     * destination. Row positions therefore match the index that onDestCurrencySelected looks up.
     */
    private fun showDestCurrencies() {
        view?.showDestCurrencies(
                currencyService.getCurrencies().map { BuySellCurrenciesData(it.getDisplayName(), it == destCurrency) })
    }

    private fun showSourceCurrencies() {
        view?.showSourceCurrencies(
                currencyService.getCurrencies().map { BuySellCurrenciesData(it.getDisplayName(), it == sourceCurrency) })
    }

    private fun showLoading() {
        if (!loadingShown) {
            loadingScreenService.showLoadingScreen()
            loadingShown = true
        }
    }

    override fun refreshBalances() {
        view?.clearInputs()
    }

    /**
     * flip recomputes the derived side; the button state is then checked against the balance of
     * the new source currency.
     */
    override fun onSwapClicked() {
        flip({ calculateSource() }, { calculateDest() })
        updateButtonState()
    }

    /**
     * Returns without touching the view unless the loaded rate covers both current currencies.
     * Otherwise it shows the rate line, recomputes the unfocused amount, refreshes both currency
     * lists and balances, writes both amounts when neither is zero, and enables swap only when the
     * source amount is within the source balance. force is passed to the view's update calls.
     */
    override fun refreshConversion(force: Boolean) {
        if (isRateValid().not()) {
            return
        }
        rate?.let {
            when {
                // The gold checks come first: any pair with gold is shown against the default
                // currency. Buying gold uses the source fee percentage and selling gold uses the
                // destination fee percentage.
                currencyService.isGold(destCurrency) -> {
                    val fee = calculateFee(sourceFee.percentage).toPlainString()
                    fee.logDebug(logTag)
                    view?.showExchangeRate(currencyService.getDefaultCurrency(), sourceCurrency, fee)
                }
                currencyService.isGold(sourceCurrency) -> {
                    val fee = calculateFee(destFee.percentage).toPlainString()
                    fee.logDebug(logTag)
                    view?.showExchangeRate(currencyService.getDefaultCurrency(), destCurrency, fee)
                }
                // Both non-gold branches show source against destination with the destination fee.
                // They differ only in which rate direction calculateFee picks.
                sourceCurrency == Currency(it.quote) -> {
                    val fee = calculateFee(destFee.percentage).toPlainString()
                    fee.logDebug(logTag)
                    view?.showExchangeRate(sourceCurrency, destCurrency, fee)
                }
                sourceCurrency == Currency(it.base) -> {
                    val fee = calculateFee(destFee.percentage).toPlainString()
                    fee.logDebug(logTag)
                    view?.showExchangeRate(sourceCurrency, destCurrency, fee)
                }
                else -> Unit
            }
        }

        if (sourceFocused) calculateDest() else calculateSource()

        // The balances come back as strings; the source balance is parsed with amountFormatter
        // further down for the swap check.
        val srcCodeAccount = getAvailableBalance(sourceCurrency)
        val destAccount = getAvailableBalance(destCurrency)

        showSourceCurrencies()
        showDestCurrencies()
        view?.showSourceBalance(sourceCurrency, srcCodeAccount)
        view?.showDestBalance(destCurrency, destAccount)

        //Update values after calculating
        if (sourceAmount != BigDecimal.ZERO && destAmount != BigDecimal.ZERO) {
            val source = sourceAmount.toFieldText(sourceCurrency)
            val dest = destAmount.toFieldText(destCurrency)
            view?.updateSourceValue(source, force)
            view?.updateDestValue(dest, force)
        } else {
            view?.showNoConnection()
        }
        view?.setSwapAvailable(enoughFundsToBeSwapped(sourceAmount, amountFormatter.parseLocalised(srcCodeAccount)))
    }

    override fun onPause() {
        view?.hideProgress()
    }

    /**
     * Logs the review tap with both currency codes. Then, only once a rate is loaded, it opens the
     * preview with both amounts as plain BigDecimal.toString text, not locale formatted, plus the
     * two strings passed in.
     */
    override fun updateFee(toString: String, feeLabel: String) {
        trackEvent(AnalyticsEvent.TAP_BUY_SELL_REVIEW, "exchange_review", sourceCurrency, destCurrency)
        rate?.let {
            navigation.showExchangePreview(
                    sourceCurrency.getCode(),
                    destCurrency.getCode(),
                    sourceAmount.toString(),
                    destAmount.toString(),
                    it,
                    toString,
                    feeLabel)
        }
    }

    /**
     * handleBack() hands the back press to the router, which pops this screen.
     */
    override fun onClose() {
        navigation.handleBack()
    }

    /**
     * Unlike destroy, this keeps the view, so a later onResume can send the last request again.
     */
    override fun stop() {
        compositeDisposable.clear()
    }

    /**
     * If the field's text cannot be parsed, rememberedAmount is set by parsing "0.0" instead.
     */
    override fun onTextFieldTouched(rememberedValue: String, isSource: Boolean) {
        try {
            rememberedAmount = amountFormatter.parseLocalised(rememberedValue)
        } catch (e: Exception) {
            rememberedAmount = amountFormatter.parseLocalised("0.0")
        }
        sourceFocused = isSource
    }

    /**
     * Blank input zeroes both amounts and returns. Unparsable input leaves sourceAmount at its
     * previous value, but the destination is still recomputed from that value. Calculation errors
     * are shown as the no-connection state.
     */
    override fun onSourceInputChanged(userInput: String) {
        if (userInput.isBlank()) {
            sourceAmount = BigDecimal(BigInteger.ZERO)
            destAmount = BigDecimal(BigInteger.ZERO)
            view?.showNoConnection()
            updateButtonState()
            return
        }

        try {
            sourceAmount = amountFormatter.parseLocalised(userInput)
        } catch (e: java.lang.NumberFormatException) {
            e.printStackTrace()
            view?.showNoConnection()
        }

        try {
            calculateDest()
            view?.updateDestValue(destAmount.toFieldText(destCurrency))
            updateButtonState()
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showNoConnection()
        }
    }

    /**
     * Mirrors onSourceInputChanged: the destination is parsed and the source is derived from it.
     */
    override fun onDestInputChanged(userInput: String) {
        if (userInput.isBlank()) {
            sourceAmount = BigDecimal(BigInteger.ZERO)
            destAmount = BigDecimal(BigInteger.ZERO)
            view?.showNoConnection()
            updateButtonState()
            return
        }
        try {
            destAmount = amountFormatter.parseLocalised(userInput)
        } catch (e: java.lang.NumberFormatException) {
            e.printStackTrace()
            view?.showNoConnection()
        }

        try {
            calculateSource()
            view?.updateSourceValue(sourceAmount.toFieldText(sourceCurrency))
            updateButtonState()
        } catch (e: Exception) {
            e.printStackTrace()
            view?.showNoConnection()
        }
    }

    /**
     * The position indexes currencyService.getCurrencies(), the same list that
     * showSourceCurrencies built the rows from. The inputs are cleared even when
     * selectSourceCurrency returns early.
     */
    override fun onSourceCurrencySelected(currencyPosition: Int) {
        val currency = currencyService.getCurrencies()[currencyPosition]
        selectSourceCurrency(currency)
        view?.clearInputs()
    }

    override fun onDestCurrencySelected(currencyPosition: Int) {
        val currency = currencyService.getCurrencies()[currencyPosition]
        selectDestCurrency(currency)
        view?.clearInputs()
    }

    /**
     * Converts the destination amount to source with convertAmount's flag set to true. It then
     * shows the fee summary for that pre-fee amount, and finally adds the value
     * ExchangeCalculatorUtil.calculateFee returns for it with destFee. For a fixed destination,
     * the source therefore grows by the fee.
     */
    fun calculateSource() {
        rate?.let {
            sourceAmount = ExchangeCalculatorUtil().convertAmount(CurrencyType.findByCode(destCurrency.getCode()),
                    destAmount,
                    it,
                    true)
            updateFeeDisplay()
            val sourceAmountWithFee = ExchangeCalculatorUtil().calculateFee(sourceAmount, destFee)
            sourceAmount = sourceAmount.add(sourceAmountWithFee)
        }
    }

    /** An amount as its field shows it: without the currency sign, which the field's filter refuses, and gold to four places. */
    private fun BigDecimal.toFieldText(currency: Currency) =
        toString().formatCurrency(currency, showCurrencySign = false, forceHighPrecision = currencyService.isGold(currency))

    /**
     * The reverse of calculateSource: converts the source amount with the flag set to false, shows
     * the summary, then subtracts the fee computed with sourceFee. For a fixed source, the
     * destination therefore shrinks by the fee.
     */
    private fun calculateDest() {
        rate?.let {
            destAmount = ExchangeCalculatorUtil().convertAmount(CurrencyType.findByCode(sourceCurrency.getCode()),
                    sourceAmount,
                    it,
                    false)
            updateFeeDisplay()
            val destAmountWithFee = ExchangeCalculatorUtil().calculateFee(destAmount, sourceFee)
            destAmount = destAmount.subtract(destAmountWithFee)
        }
    }

    /**
     * Always uses destFee and the current sourceAmount, and formats the amount in the source
     * currency. The percentage is formatted with DecimalFormat's default-locale symbols and one
     * decimal place, so "2" is shown as "2.0".
     */
    private fun updateFeeDisplay() {
        val displayFee = ExchangeCalculatorUtil().calculateFee(sourceAmount, destFee)
        val feeValue = DecimalFormat("#,##0.0").format(BigDecimal(destFee.percentage))
        val formattedFeeAmount = displayFee.toPlainString().formatCurrency(sourceCurrency, showCurrencySign = currencyService.isGold(sourceCurrency))
        view?.showSummary(feeValue, formattedFeeAmount)
    }

    /**
     * Both codes must each equal the rate's base or quote. For example, a rate with base EUR and
     * quote USD accepts source USD with destination EUR, but rejects source GBP. With a null rate
     * every comparison fails, so the result is false.
     */
    private fun isRateValid(): Boolean {
        if (rate?.base == destCurrency.getCode() || rate?.quote == destCurrency.getCode()) {
            if (rate?.base == sourceCurrency.getCode() || rate?.quote == sourceCurrency.getCode()) {
                return true
            }
        }
        return false
    }

    /**
     * Expects an account for the currency in accounts. If none matches, first() throws
     * NoSuchElementException.
     */
    private fun getAvailableBalance(currency: Currency): String {
        val filteredList = ArrayList<AccountResponse>()
        accounts.forEach {
            if (it.currency == currency.getCode()) {
                filteredList.add(it)
            }
        }

        return filteredList.first().balance.available
    }

    /**
     * Unlike fetchRate, this does not clear existing subscriptions first. hideLoading and
     * updateButtonState run as soon as the request is subscribed, not when the fee arrives.
     */
    private fun fetchFee() {
        endpointAttempt = CurrentEndpointAttempt.GET_FEE
        try {
            compositeDisposable.add(
                    remote.getTransactionFee(Currency(sourceCurrency.getCode()), Currency(destCurrency.getCode()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ onFeeFetched(it) }, { err ->
                                onFeeError(err)
                            }))
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("exchange", null, R.string.error_no_network)
            dialogService.showNetworkUnavailable(view)
        }
        hideLoading()
        updateButtonState()
    }

    /**
     * Each pending flag that is set triggers one recalculateAmounts, so a run with both flags set
     * recalculates twice. refreshConversion then redraws the rate line with the new fees.
     */
    private fun onFeeFetched(fee: TransactionFee) {
        sourceFee = fee.dstToSrcFee
        destFee = fee.srcToDstFee

        if (sourceChangePending) {
            sourceChangePending = false
            recalculateAmounts()
        }
        if (destChangePending) {
            destChangePending = false
            recalculateAmounts()
        }

        view?.showConfirmation()
        refreshConversion(false)
    }

    /**
     * Maps the HTTP error to a FeeError and tracks it with its numeric code. NOT_AUTHENTICATED and
     * SESSION_TOKEN_INVALID both log out, but only the first is tracked. A null mapping shows a
     * server-unavailable dialog, and other values are ignored. UnknownHostException or
     * SocketTimeoutException thrown while mapping also shows that dialog; any other exception is
     * rethrown.
     */
    private fun onFeeError(ex: Throwable) {
        try {
            val error = ex.processHttpError()?.first?.toFeeError()
            when (error) {
                FeeError.INVALID_DATA -> {
                    "Currency invalid".logError(logTag, ex)
                    analyticsService.trackError("exchange", 1001, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                FeeError.NOT_AUTHENTICATED -> {
                    analyticsService.trackError("exchange", 2005, R.string.error_not_authenticated)
                    view?.showLoading()
                    navigation.showLogout(true)
                }
                FeeError.INVALID_CURRENCY -> {
                    "Currency invalid".logError(logTag, ex)
                    analyticsService.trackError("exchange", 3011, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                FeeError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError("exchange", 4001, R.string.error_blocked_account)
                    navigation.showBlockedAccount()
                }
                FeeError.SESSION_TOKEN_INVALID -> navigation.showLogout(true)
                null -> {
                    analyticsService.trackError("exchange", null, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    analyticsService.trackError("exchange", null, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    private fun hideLoading() {
        if (loadingShown) {
            loadingScreenService.hideLoadingScreen()
            loadingShown = false
        }
    }

    /**
     * Ignored until the loaded rate matches the current pair. A currency outside currencyList is
     * stored, marked pending, and triggers a new rate fetch; the fee fetched after it then
     * recalculates the amounts. Picking the current destination swaps the two sides instead.
     */
    fun selectSourceCurrency(sourceCurrency: Currency) {
        if (isRateValid().not()) {
            return
        }
        if (!currencyList.contains(sourceCurrency)) {
            this.sourceCurrency = sourceCurrency
            sourceChangePending = true
            view?.dismissDialogs()
            fetchRate()
        } else {
            if (destCurrency == sourceCurrency) {
                onSwapClicked()
            } else {
                this.sourceCurrency = sourceCurrency
                refreshConversion(false)
            }
        }
        updateButtonState()
    }

    /**
     * Mirrors selectSourceCurrency for the destination: a new currency refetches the rate, and
     * picking the current source swaps.
     */
    fun selectDestCurrency(destCurrency: Currency) {
        if (isRateValid().not()) {
            return
        }

        if (!currencyList.contains(destCurrency)) {
            this.destCurrency = destCurrency
            destChangePending = true
            view?.dismissDialogs()
            fetchRate()
        } else {
            if (sourceCurrency == destCurrency) {
                onSwapClicked()
            } else {
                this.destCurrency = destCurrency
                refreshConversion(false)
            }
        }
        updateButtonState()
    }

    /**
     * Enables the transaction only when both amounts are non-zero and the source amount does not
     * exceed the source balance; a blank balance disables it. Zero checks use compareTo, so 0.00
     * counts as zero. Each side's zero state is also passed to the view separately.
     */
    private fun updateButtonState() {
        val availableBalance = getAvailableBalance(sourceCurrency)
        val areAmountsZero = isSameAmount(sourceAmount, BigDecimal.ZERO) || isSameAmount(destAmount, BigDecimal.ZERO)
        val isTransactionPossible = if (availableBalance.isNotBlank()) {
            val parsedAvailableBalance = amountFormatter.parseLocalised(availableBalance)
            !areAmountsZero && enoughFundsToBeSwapped(sourceAmount, parsedAvailableBalance)
        } else {
            false
        }

        view?.setButtonsEnabled(isTransactionPossible, isSameAmount(sourceAmount, BigDecimal.ZERO), isSameAmount(destAmount, BigDecimal.ZERO))
    }

    /**
     * Swaps the currencies, places the remembered amount on the side opposite the focused one, and
     * derives the other side with the matching action. Example: with 100 remembered from a focused
     * USD source converting to EUR, USD becomes the destination holding 100 and the EUR source is
     * derived from it. Focus then moves to the destination, and refreshConversion(true) writes
     * both fields.
     */
    private fun flip(calculateSourceAction: () -> Unit, calculateDestinationAction: () -> Unit) {
        val tempCurrency = sourceCurrency
        sourceCurrency = destCurrency
        destCurrency = tempCurrency
        val tempAmount = rememberedAmount
        if (sourceFocused) {
            destAmount = tempAmount
            calculateSourceAction()
            view?.showEmptyState()
        } else {
            sourceAmount = tempAmount
            calculateDestinationAction()
            view?.showErrorDialog()
        }
        sourceFocused = !sourceFocused
        refreshConversion(true)
    }

    /**
     * Each SocketTimeoutException is passed on, which makes retryWhen resubscribe to the rate
     * request; any other error ends the retries with that error. timeout fails the handler with a
     * TimeoutException if no retry signal arrives within four seconds of subscribing or of the
     * previous signal.
     */
    private fun Flowable<Throwable>.withRateTimeout(): Publisher<*> {
        return this
                .flatMap { if (it is SocketTimeoutException) Flowable.just<Throwable>(it) else Flowable.error<Throwable>(it) }
                .timeout(4, TimeUnit.SECONDS)
    }

    /**
     * Rebuilds currencyList for the pair the rate now covers, then continues the chain with the
     * fee request.
     */
    private fun onRateFetched(rate: Rate) {
        this.rate = rate
        updateSelectedCurrencies()
        fetchFee()
    }

    /**
     * Follows the same pattern as onFeeError, using RateError, which has no INVALID_DATA branch.
     */
    private fun onRateError(ex: Throwable) {
        hideLoading()
        try {
            val errorKey = ex.processHttpError()?.first?.toRateError()
            when (errorKey) {
                RateError.NOT_AUTHENTICATED -> {
                    analyticsService.trackError("exchange", 2005, R.string.error_not_authenticated)
                    view?.showLoading()
                    navigation.showLogout(true)
                }
                RateError.INVALID_CURRENCY -> {
                    "Currency invalid".logError(logTag, ex)
                    analyticsService.trackError("exchange", 3011, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                RateError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError("exchange", 4001, R.string.error_blocked_account)
                    navigation.showBlockedAccount()
                }
                RateError.SESSION_TOKEN_INVALID -> navigation.showLogout(true)
                null -> {
                    analyticsService.trackError("exchange", null, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    analyticsService.trackError("exchange", null, R.string.dialog_no_server_message)
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    /**
     * Returns the rate adjusted by the fee, not the fee itself. With a gold destination the rate
     * is raised by the fraction; every other branch lowers it. Example: with quoteToBase "2" and
     * "1.5", a gold destination gives 2 × 1.015 = 2.030, while a non-gold source that is the
     * rate's base gives 2 × 0.985 = 1.970.
     */
    private fun calculateFee(percentageFee: String): BigDecimal {
        // A zero percentage, at any scale, yields the plain rate multiplied by 1.
        // Converts the percentage to a fraction: "1.5" gives 0.015. Division by 100 always
        // terminates, so no rounding mode is needed.
        return BigDecimal(percentageFee).divide(BigDecimal(100)).let { rateValue ->
            val currentRate = rate ?: return BigDecimal.ZERO
            // The branches follow the same order as in refreshConversion, so the displayed fee
            // matches the branch chosen there.
            when {
                currencyService.isGold(destCurrency) -> {
                    BigDecimal(currentRate.quoteToBase).multiply(rateValue.add(BigDecimal.ONE))
                }
                currencyService.isGold(sourceCurrency) -> {
                    BigDecimal(currentRate.baseToQuote).multiply(BigDecimal.ONE.subtract(rateValue))
                }
                // When the source is the quote, the rate comes from the inverted rate's
                // baseToQuote.
                sourceCurrency == Currency(currentRate.quote) -> {
                    BigDecimal(currentRate.inverted.baseToQuote)
                            .multiply(BigDecimal.ONE.subtract(rateValue))
                }
                sourceCurrency == Currency(currentRate.base) -> {
                    BigDecimal(currentRate.quoteToBase).multiply(BigDecimal.ONE.subtract(rateValue))
                }
                else -> BigDecimal.ZERO
            }
        }
    }

    /**
     * compareTo ignores scale, so 0 and 0.00 count as the same amount.
     */
    fun isSameAmount(value1: BigDecimal, value2: BigDecimal): Boolean {
        return value1.compareTo(value2) == 0
    }

    /**
     * An equal amount counts as enough: 100 against a balance of 100 returns true.
     */
    private fun enoughFundsToBeSwapped(changingAmount: BigDecimal, availableBalance: BigDecimal): Boolean {
        return changingAmount.compareTo(availableBalance) <= 0
    }

    private fun trackEvent(event: AnalyticsEvent, from: String, sourceCurrency: Currency, destCurrency: Currency) {
        analyticsService.logEvent(
                event,
                "from" to from,
                "buy_from" to sourceCurrency.getCode(),
                "buy_to" to destCurrency.getCode())
    }

    /**
     * Records which request onResume should send again.
     */
    private enum class CurrentEndpointAttempt {
        FETCH_RATE, GET_FEE, FETCH_ACCOUNTS
    }

    companion object {
        private val logTag = BuySellPresenterImpl::class.java.simpleName
    }
}
