/*
 * Presents one account's transaction history. It first fetches the fee for the viewed currency
 * against the default one, and only a non-null fee starts the first page load. Each page comes
 * from remoteService, is filtered into adapter items, and is appended to both adapterItems and the
 * view; the next-page URL is kept until the server returns none. requestInFlight, lastPageReached,
 * nextTransactionsPage and resetPending together control paging and refresh, while
 * currentEndpointAttempt records which request a dialog confirmation should retry. Every
 * subscription goes into one CompositeDisposable, which destroy clears after detaching the view.
 */
package com.calvetia.calvetia.transaction.history

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.fee.TransactionFee
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.history.models.TransactionsHistoryAdapterItem
import com.calvetia.calvetia.transaction.history.models.toHistoryItem

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.spec.InvalidParameterSpecException
import java.util.Locale

class TransactionsHistoryPresenterImpl(
        view: TransactionsHistoryView?,
        private var transactionInputData: TransactionInputData,
        private val remoteService: RemoteService,
        private val dialogService: DialogService,
        private val navigation: RootNavigationService,
        private val currencyService: CurrencyService,
        private val errorHandlerService: ErrorHandlerService,
        private val errorHandlerServiceV2: ErrorHandlerServiceV2,
        private val localeService: LocaleService,
        private val accountId: String,
        private val loadingScreenService: LoadingScreenService,
        private val analyticsService: AnalyticsService
) : TransactionsHistoryPresenter {
    /**
     * Held nullable and set to null by destroy, so every view call is a safe call that does
     * nothing after teardown.
     */
    var view: TransactionsHistoryView? = view
        private set
    /**
     * Set by fetchRates and loadTransactions before their requests. onDialogConfirmed reads it, so
     * it must not run before onViewAttached has called fetchRates.
     */
    private lateinit var currentEndpointAttempt: CurrentEndpointAttempt
    private var account: Transactions.Account? = null
    /**
     * True from subscribing to a page request until appendItems or the error handler resets it.
     * loadTransactions returns early while it is set.
     */
    private var requestInFlight = false
    /**
     * Set by onRefresh so that the view's old rows are cleared only when the first new page is
     * appended.
     */
    private var resetPending = false
    private var transactionsDisposable: Disposable? = null
    fun loadTransactions() {

        // Together these guards allow only one page request at a time and stop requests once a
        // response had no next page.
        if (requestInFlight || lastPageReached) return

        view?.showLoading()

        // An empty URL means no page has been loaded yet, so the first page is requested by
        // account id and later pages by the URL the server returned.
        if (nextTransactionsPage.isEmpty()) {
            // First request
            currentEndpointAttempt = CurrentEndpointAttempt.LOAD_TRANSACTIONS

            try {
                requestInFlight = true
                compositeDisposable.add(
                        remoteService.getTransactions(accountId)
                                .subscribe(
                                        { onTransactionsReceived(it) },
                                        { onTransactionsReceivingError(it) }
                                ).also { transactionsDisposable = it })
            } catch (e: NetworkUnavailableException) {
                // The exception is raised before any callback exists, so nothing else would reset
                // the flag. Clearing it here lets a dialog retry call loadTransactions again.
                requestInFlight = false
                dialogService.showNetworkUnavailable(view)
            }
        } else {
            currentEndpointAttempt = CurrentEndpointAttempt.LOAD_TRANSACTIONS
            try {
                requestInFlight = true
                compositeDisposable.add(
                        remoteService.getTransactionsByUrl(nextTransactionsPage)
                                .subscribe(
                                        { onTransactionsReceived(it) },
                                        { onTransactionsReceivingError(it) }
                                ).also { transactionsDisposable = it })
            } catch (e: NetworkUnavailableException) {
                requestInFlight = false
                dialogService.showNetworkUnavailable(view)
            }
        }
    }
    /**
     * lateinit, but assigned in init. Before any response an empty string means the first page;
     * after a response it means the last page, and lastPageReached tells the two apart.
     */
    private lateinit var nextTransactionsPage: String
    private var lastPageReached: Boolean = false
    /**
     * Public and mutable. fetchRates passes its current value on and clears it only when the
     * viewed and default currencies match.
     */
    var rate: Rate? = null
    private val compositeDisposable = CompositeDisposable()
    private var fee: TransactionFee? = null
    /**
     * Holds every item shown so far, including the pending-balance row. Its size drives isNearEnd,
     * and whether it is empty decides if the pending row is added.
     */
    private val adapterItems = mutableListOf<TransactionsHistoryAdapterItem>()

    init {
        this.nextTransactionsPage = ""
    }

    override fun onViewAttached() {
        // Rates come first because onRatesReceived starts the transaction load. The header labels
        // are set from the input data without waiting for it.
        fetchRates()
        view?.setTitle(currencyLabel(transactionInputData.currency))
        view?.setRateLabel(transactionInputData.rateLabel)
        view?.setBalance(transactionInputData.balance)

        updateCurrencyState()
    }

    override fun onScrollIdle() {
        loadMoreIfNeeded()
    }

    override fun onDialogConfirmed() {
        // Retries whichever request was started last.
        when (currentEndpointAttempt) {
            CurrentEndpointAttempt.RATES -> fetchRates()
            CurrentEndpointAttempt.LOAD_TRANSACTIONS -> loadTransactions()
        }
    }

    override fun onTopUpClicked(clientStatus: ClientStatus) {

        // When the default currency itself is shown, the exchange target is the service's default
        // currency; otherwise it is the shown currency.
        if (transactionInputData.currency == transactionInputData.defaultCurrency) {
            navigation.showCurrencyExchange(transactionInputData.defaultCurrency, currencyService.getDefaultCurrency(), clientStatus)
        } else {
            navigation.showCurrencyExchange(transactionInputData.defaultCurrency, transactionInputData.currency, clientStatus)
        }
    }

    override fun destroy() {
        this.view = null
        // clear disposes every pending subscription, so no callback runs against the detached
        // view.
        compositeDisposable.clear()
    }

    override fun onRefresh() {
        lastPageReached = false
        // This clears the in-flight guard so that loadTransactions is not blocked by a pending
        // request. That earlier request is disposed so it cannot append its items.
        transactionsDisposable?.let { compositeDisposable.remove(it) }
        requestInFlight = false
        nextTransactionsPage = ""
        // The view is cleared later, in appendItems, so the old rows stay visible until the first
        // new page arrives.
        resetPending = true

        // Emptying the list lets buildAdapterItems add the pending-balance row again and restarts
        // isNearEnd's count.
        adapterItems.clear()
        loadTransactions()
    }

    override fun onCellClicked(item: TransactionsHistoryAdapterItem) {
        this.view?.openTransactionDetails(item)
        trackAnalyticsEvent(
                event = AnalyticsEvent.TRANSACTION_ITEM_CLICK,
                currency = item.currency,
                status = item.status,
                transactionType = item.type
        )
    }

    override fun onPendingClicked() {
        navigation.showPendingTransactions(transactionInputData, accountId)
    }

    override fun onHelpClicked() {
        loadingScreenService.showLoadingScreen()
        try {
            compositeDisposable.add(
                    remoteService
                            .getClientStatus()
                            .subscribe(
                                    { clientStatus ->
                                        loadingScreenService.hideLoadingScreen()
                                        // Provisional and customer-service clients go to
                                        // verify-later, clients with submitted details see an
                                        // in-progress dialog, and only FULL clients reach top-up.
                                        // Any other status just hides the loading screen.
                                        when (clientStatus) {
                                            ClientStatus.PROVISIONAL,
                                            ClientStatus.CALL_CUSTOMER_SERVICE -> navigation.showVerifyLater()
                                            ClientStatus.DETAILS_SUBMITTED -> dialogService.showVerificationInProgress(view)
                                            ClientStatus.FULL -> navigation.showTopUpRetrieve()
                                            else -> {
                                            }
                                        }
                                    }, { error ->
                                loadingScreenService.hideLoadingScreen()
                                errorHandlerServiceV2.processApiError(error, view)
                            }
                            )

            )
        } catch (e: InvalidParameterSpecException) {
            // An InvalidParameterSpecException raised synchronously by getClientStatus is shown as
            // the server being unavailable.
            dialogService.showServerUnavailable(view)
        }
    }

    override fun onSendClicked(residenceConfirmed: Boolean, countryOfResidence: String) {
        loadingScreenService.showLoadingScreen()
        try {
            compositeDisposable.add(
                    remoteService
                            .getClientStatus()
                            .subscribe(
                                    { clientStatus ->
                                        loadingScreenService.hideLoadingScreen()
                                        // Same routing as onHelpClicked, except that FULL clients
                                        // open send money with the residence arguments passed
                                        // through.
                                        when (clientStatus) {
                                            ClientStatus.PROVISIONAL,
                                            ClientStatus.CALL_CUSTOMER_SERVICE -> navigation.showVerifyLater()
                                            ClientStatus.DETAILS_SUBMITTED -> dialogService.showVerificationInProgress(view)
                                            ClientStatus.FULL -> navigation.showSendMoney(residenceConfirmed, countryOfResidence)
                                            else -> {
                                            }
                                        }
                                    }, { error ->
                                loadingScreenService.hideLoadingScreen()
                                errorHandlerServiceV2.processApiError(error, view)
                            }
                            )

            )
        } catch (e: InvalidParameterSpecException) {
            dialogService.showServerUnavailable(view)
        }
    }

    private fun onRatesReceived(rate: Rate?, fee: TransactionFee?) {
        // A null fee leaves rate and fee unchanged and does not start the transaction load.
        if (fee != null) {
            this.rate = rate
            this.fee = fee

            // After onViewAttached, the first page request starts here once the fee is known.
            loadTransactions()
            loadingScreenService.hideLoadingScreen(false)
            updateBalanceLabel(rate)
        }
    }

    private fun onRatesReceivingError(throwable: Throwable) {
        try {
            // If handling or showing the fee error throws, unknown-host and timeout errors become
            // the server-unavailable dialog and anything else is rethrown from the error callback.
            val feeError = errorHandlerService.handleFeeError(throwable)

            errorHandlerService.showFeeError(feeError)
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException,
                is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw e
            }
        }
    }

    private fun onTransactionsReceived(transactionsDto: Transactions.Response) {
        // Kept for updateBalanceLabel and buildAdapterItems, which read its available and pending
        // balances.
        this.account = transactionsDto.account

        updateBalanceLabel(rate)

        // Drops both a null list and null entries before mapping.
        val rawTransactions = transactionsDto.transactions?.filterNotNull() ?: emptyList()
        // A missing next page becomes the empty string, which the check below turns into
        // lastPageReached.
        this.nextTransactionsPage = transactionsDto.nextPage ?: ""

        val locale = localeService.getLocale()

        val newItems = buildAdapterItems(account, rawTransactions, locale)

        // appendItems clears requestInFlight. That must happen before loadMoreIfNeeded, or the
        // chained request would be refused.
        appendItems(newItems)
        lastPageReached = nextTransactionsPage == ""

        // The empty state needs both no further page and nothing accumulated across pages, so an
        // empty middle page does not trigger it.
        if (lastPageReached && adapterItems.isEmpty()) {
            view?.showEmptyState()
        }
        view?.showContent()

        // Chains the next page while the list is short or the view sits at the top; see isNearEnd.
        loadMoreIfNeeded()
    }

    private fun onTransactionsReceivingError(throwable: Throwable) {
        view?.hideLoading()
        // nextTransactionsPage is unchanged, so a later scroll, refresh or dialog retry asks for
        // the same page again.
        requestInFlight = false

        try {
            errorHandlerService.handleGeneralError(throwable, "transactions")
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException,
                is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw e
            }
        }
    }

    private fun updateBalanceLabel(rate: Rate?) {
        // Rebuilds the input data with balance taken from the account's available amount and
        // balanceDefault from its pending amount, each empty when no account is loaded. The other
        // fields are copied.
        transactionInputData = TransactionInputData(
                currencyCode = transactionInputData.currencyCode,
                defaultCurrencyCode = transactionInputData.defaultCurrencyCode,
                rateLabel = transactionInputData.rateLabel,
                balance = account?.balance?.available ?: "",
                balanceDefault = account?.balance?.pending ?: "",
                rate = transactionInputData.rate,
                message = transactionInputData.message,
                pendingBalance = transactionInputData.pendingBalance
        )

        // The converted figure is shown only for a non-default currency with a known rate.
        if (transactionInputData.currency != transactionInputData.defaultCurrency && rate != null) {
            val balanceConverted = convertBalance(rate)
            val balanceFormatted = formatBalance(transactionInputData.defaultCurrency, balanceConverted)

            view?.showBalanceUpdating()
            view?.showDefaultBalance(balanceFormatted)
        }
    }

    private fun loadMoreIfNeeded() {
        if (isNearEnd() && !lastPageReached) {
            loadTransactions()
        }
    }

    private fun updateCurrencyState() {
        // Both branches show content; gold currencies also get a warning first.
        if (!currencyService.isGold(transactionInputData.currency)) {
            view?.showContent()
        } else {
            view?.showCurrencyWarning()
            view?.showContent()
        }
    }

    private fun appendItems(newItems: List<TransactionsHistoryAdapterItem>) {

        // Clearing here rather than in onRefresh keeps the old rows on screen until their
        // replacements arrive.
        if (resetPending) {
            view?.clearTransactions()
            resetPending = false
        }

        adapterItems.addAll(newItems)
        view?.appendTransactions(newItems)

        view?.hideLoading()
        requestInFlight = false
    }

    private fun trackAnalyticsEvent(event: AnalyticsEvent, currency: String, status: String, transactionType: String) {
        analyticsService.logEvent(
                event,
                Pair("currency", currency),
                Pair("status", status),
                Pair("transaction_type", transactionType)
        )
    }

    /**
     * Names the request that onDialogConfirmed retries.
     */
    private enum class CurrentEndpointAttempt {
        RATES, LOAD_TRANSACTIONS
    }

    private fun buildAdapterItems(
            account: Transactions.Account?,
            transactionsList: List<Transactions.Transaction>,
            locale: Locale
    ): List<TransactionsHistoryAdapterItem> {
        val pendingBalanceDTO: TransactionsHistoryAdapterItem? =
                try {
                    val pendingBalance = account?.balance?.pending?.toDouble() ?: 0.0
                    if (account?.balance?.pending?.isNotBlank() == true && pendingBalance != 0.0) {
                        TransactionsHistoryAdapterItem(pendingBalance = account.balance.pending)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }

        return mutableListOf<TransactionsHistoryAdapterItem>().apply {
            // The pending balance heads the list, so only the first page adds it.
            if (adapterItems.isEmpty()) pendingBalanceDTO?.let { add(it) }

            // Transactions missing an amount value, date or title are skipped, so a page can add
            // fewer items than it received.
            val validTransactions = transactionsList.filter {
                it.amount?.value != null && it.date != null && it.title != null
            }

            addAll(validTransactions.map { it.toHistoryItem(locale) })
        }
    }

    private fun isNearEnd(): Boolean {
        // With 20 items, position 5 lies in 0 until 17 and returns false, while position 17
        // returns true. Position 0, or a list of 3 or fewer items, also returns true.
        val position = view?.getScrollPosition() ?: 0
        if (position in 0 until adapterItems.size - 3 && view?.getScrollPosition() != 0) return false
        return true
    }

    private fun convertBalance(rate: Rate): BigDecimal {
        // Example: a balance of "2" with baseToQuote "1.5" gives 3.0. When the rate is quoted the
        // other way round, its inverted quoteToBase is used instead.
        return if (rate.base == transactionInputData.currency.getCode()) {
            BigDecimal(rate.baseToQuote).multiply(BigDecimal(transactionInputData.balance))
        } else {
            BigDecimal(rate.inverted.quoteToBase).multiply(BigDecimal(transactionInputData.balance))
        }
    }

    fun formatBalance(currency: Currency, balance: BigDecimal): String {
        // RoundingMode.DOWN truncates toward zero: with 2 places, 3.456 becomes 3.45 and -3.456
        // becomes -3.45. toPlainString avoids exponent notation.
        val rounded = balance.setScale(currency.getDecimalPlaces(), RoundingMode.DOWN)
        val plainString = rounded.toPlainString()
        // Fiat amounts get the prefix in front; other amounts have it appended after the number.
        return if (currency.isFiat()) "${currency.getDisplayPrefix()}$plainString" else "$plainString${currency.getDisplayPrefix()}"
    }

    private fun fetchRates() {
        currentEndpointAttempt = CurrentEndpointAttempt.RATES

        try {
            // Requests the fee from the default currency to the shown one.
            compositeDisposable.add(
                    remoteService
                            .getTransactionFee(Currency(transactionInputData.defaultCurrency.getCode()), Currency(transactionInputData.currency.getCode()))
                            .subscribe({ fee ->
                                if (transactionInputData.currency == transactionInputData.defaultCurrency) rate = null
                                // The rate handed on is the existing property value; this callback
                                // never takes a rate from the response.
                                onRatesReceived(rate, fee)
                            }, { error ->
                                onRatesReceivingError(error)
                            }))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Gold currencies are titled by display name, others by code.
     */
    private fun currencyLabel(currency: Currency): String =
            if (currencyService.isGold(currency)) currency.getDisplayName() else currency.getCode()
}
