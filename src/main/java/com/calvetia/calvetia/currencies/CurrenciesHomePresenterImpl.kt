/*
 * Drives the currencies home screen by loading payment instruments, then accounts, then one
 * exchange rate per foreign account, and only then rendering balances and rates. Control passes
 * onViewCreated → fetchAccounts → processAccounts → fetchNextRate, which calls itself once per
 * queued currency, → updateView. Each step starts the next from the previous success callback, and
 * that is what enforces the order. The steps share accounts, rates, rateRequestQueue,
 * selectedPaymentInstrument and selectedCurrency, and every subscription lives in one
 * CompositeDisposable. Client status decides which notification is shown and where refresh,
 * send-money and notification taps navigate.
 */
package com.calvetia.calvetia.currencies

import com.calvetia.calvetia.AccountTransferError
import com.calvetia.calvetia.toAccountTransferError
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.isZero
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.mvp.Presenter
import com.calvetia.calvetia.mvp.PresenterImpl
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.TabsService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.util.AccountsUtil
import com.calvetia.calvetia.util.ExchangeCalculatorUtil

import io.reactivex.disposables.CompositeDisposable

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap

class CurrenciesHomePresenterImpl(
    private var remoteConfigService: RemoteConfigService,
    private var view: CurrenciesHomeView?,
    private var accounts: List<AccountResponse>,
    paymentInstruments: ArrayList<PaymentInstrumentResponse>,
    private val rootNavigationService: RootNavigationService,
    private val childNavigationService: RootNavigationService,
    private val remoteService: RemoteService,
    private val currencyService: CurrencyService,
    private val dialogService: DialogService,
    private val errorHandlerService: ErrorHandlerService,
    private val persistentStore: PersistentStore,
    private val clientStatus: ClientStatus,
    private val countryOfResidence: String,
    private val clientService: ClientService,
    private val cardScreensDataService: CardScreensDataService,
    private val loadingScreenService: LoadingScreenService,
    private val cardAlertDelay: Long,
    private val paymentInstrumentService: PaymentInstrumentService,
    private val tabsService: TabsService,
    private val topUpScreenService: TopUpScreenService,
    private val analyticsService: AnalyticsService
) : CurrenciesHomePresenter, Presenter {

    /**
     * Built during construction, so the view passed in must be non-null at that point or the !!
     * throws, even though view itself may later be set to null by destroy.
     */
    private val presenter = PresenterImpl(view!!)

    /**
     * Starts as the first constructor instrument, or null for an empty list. onViewCreated
     * replaces it with the first fetched instrument only when that fetch returns a non-empty list.
     * Its currency seeds selectedCurrency and the fallback default in updateView.
     */
    private var selectedPaymentInstrument: PaymentInstrumentResponse?

    private val disposables = CompositeDisposable()

    private var started = false

    // Rates related
    private var selectedCurrency: Currency? = null
    /**
     * Filled by fetchNextRate, one rate appended per successful request, and read by updateView
     * once the queue is empty.
     */
    private val rates = ArrayList<Rate>()
    /**
     * FIFO of currencies that still need a rate against the selected currency. It is rebuilt by
     * processAccounts and drained one request at a time.
     */
    private val rateRequestQueue = ArrayList<Currency>()
    /**
     * Set in processAccounts to the available balance of the account in the selected currency.
     * Stays "0" when no account has that currency.
     */
    private var baseBalance: String = "0"

    init {
        selectedPaymentInstrument = paymentInstruments.firstOrNull()
    }

    /**
     * Because this subscription sits in disposables, a later clear from processAccounts or destroy
     * disposes it too. A config error is only logged, and the view is left unchanged.
     */
    private fun observePullToRefreshConfig() {
        disposables.add(remoteConfigService
            .getBoolean("enable_currencies_pull_to_refresh")
            .subscribe(
                { isPullToRefreshEnabled ->
                    if (isPullToRefreshEnabled) {
                        view?.showEmptyState()
                    } else {
                        view?.hideLoading()
                    }
                },
                { _ ->
                    "Pull to refresh remote config fetching error".logErrorMessage(logTag)
                }
            )
        )
    }

    /**
     * Only the retry path sets started. After a retried load this stops the pull-to-refresh
     * spinner and resets the flag, so a later retry is allowed again.
     */
    private fun dismissInitialLoading() {
        if (started) {
            view?.stopRefreshing()
            started = false
        }
    }

    /**
     * Example: with EUR selected and accounts EUR, USD, GBP, the queue becomes [USD, GBP] and
     * baseBalance takes the EUR account's available amount.
     */
    private fun processAccounts() {
        rateRequestQueue.clear()
        // Clear all subscriptions because we're starting a new round of rates
        disposables.clear()
        for (item in accounts) {
            if (item.currency != currencyService.getSelectedCurrency().getCode()) {
                rateRequestQueue.add(currencyService.findCurrency(item.currency))
            } else {
                baseBalance = item.balance.available
            }
        }
        // With no foreign accounts the queue is empty, so this goes straight to updateView without
        // any rate request.
        fetchNextRate()
    }

    private fun updateView() {
        loadingScreenService.hideLoadingScreen()
        // With no accounts nothing is rendered, but dismissInitialLoading below still runs, so a
        // retry spinner is always stopped.
        if (accounts.isNotEmpty()) {
            // gather all the rates
            val currencyRates = HashMap<Currency, String>()
            val currencyExchangesRate = HashMap<Currency, BigDecimal>()
            // An explicit user choice wins; otherwise the currency of the selected instrument is
            // looked up.
            val default = selectedCurrency ?: currencyService
                .findCurrency(selectedPaymentInstrument?.info?.currency?.getCode()
                    ?: "")
            for (rate in rates) {
                for (item in currencyService.getCurrencies()) {
                    // A currency takes a rate when it is the rate's quote, or when it is the base
                    // and is not the selected currency. If several rates match the same currency,
                    // the last rate in the list overwrites the earlier map entries.
                    if ((currencyService.getSelectedCurrency() != item && rate.base == item.getCode()) || rate.quote == item.getCode()) {
                        currencyRates[item] = formatRate(rate, item)
                        currencyExchangesRate[item] = calculateExchangeValue(item, rate)
                    }
                }
            }
            // The selected currency's displayed rate is replaced by whatever was stored for the
            // gold currency, or an empty string when the gold currency has no rate.
            currencyRates[currencyService.getSelectedCurrency()] =
                currencyRates[currencyService.findCurrency(currencyService.getGoldCode())] ?: ""
            // display all the rates
            view?.showCurrencies(
                default,
                selectedPaymentInstrument?.info?.status,
                accounts, currencyService.getSelectedCurrency(), currencyExchangesRate, currencyRates, currencyExchangesRate, selectedPaymentInstrument)
        }
        dismissInitialLoading()
    }

    private fun fetchAccounts() {
        // The catch handles only a NetworkUnavailableException thrown synchronously by
        // getAccounts; failures delivered later arrive in the error callback instead.
        try {
            disposables.add(
                remoteService.getAccounts()
                    .subscribe(
                        { accounts ->
                            setAccounts(accounts)
                            // setAccounts must run first, because processAccounts builds its queue
                            // from the accounts field.
                            processAccounts()
                        },
                        { e ->
                            dismissInitialLoading()
                            // handleGeneralError may itself throw. Host and timeout failures
                            // become the server-unavailable dialog, while any other exception is
                            // rethrown out of the callback.
                            try {
                                errorHandlerService.handleGeneralError(
                                    e,
                                    "currencies"
                                )
                            } catch (_ex: Exception) {
                                when (_ex) {
                                    is UnknownHostException, is SocketTimeoutException -> {
                                        dialogService.showServerUnavailable(view)
                                    }
                                    else -> throw _ex
                                }
                            }

                        }
                    )
            )
        } catch (e: NetworkUnavailableException) {
            dismissInitialLoading()
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Uses baseToQuote when the currency is the rate's base and the inverted rate otherwise, then
     * truncates to four places. For example, "1.234567" becomes "1.2345" and "0.99999" becomes
     * "0.9999". toPlainString keeps the result out of exponent notation.
     */
    private fun formatRate(rate: Rate, currencyType: Currency): String {
        val value =
            if (rate.base == currencyType.getCode()) BigDecimal(rate.baseToQuote) else BigDecimal(
                rate.inverted.baseToQuote
            )
        return value.setScale(4, RoundingMode.DOWN).toPlainString()
    }

    /**
     * Converts the available balance of this currency's account through the given rate. The result
     * fills the exchange-value map shown next to each currency.
     */
    private fun calculateExchangeValue(
        item: Currency, rate: Rate
    ): BigDecimal {
        val currencyTypeFrom = CurrencyType.findByCode(item.getCode())
        val account = AccountsUtil.findAccountByCurrency(currencyTypeFrom, accounts)
        return ExchangeCalculatorUtil().convertAmount(
            currencyTypeFrom,
            BigDecimal(account.balance.available),
            rate,
            false
        )
    }

    /**
     * Requests run one after another: each success appends its rate and calls this method again,
     * so rates arrive in account order.
     */
    private fun fetchNextRate() {
        if (rateRequestQueue.size > 0) {
            // Pop the first item to request its rate
            val item = rateRequestQueue[0]
            // The head is removed before subscribing, so the recursive call on success picks up
            // the next currency.
            rateRequestQueue.removeAt(0)
            disposables.add(
                remoteService.getRate(item, currencyService.getSelectedCurrency())
                    .subscribe(
                        { rate ->
                            this.rates.add(rate)
                            fetchNextRate()
                        },
                        { e ->
                            dismissInitialLoading()
                            loadingScreenService.hideLoadingScreen()
                            try {
                                // The first element of processHttpError's result is the error
                                // code. A missing code maps to a null type and is treated like an
                                // invalid session, which leads to logout.
                                val errorCode = e.processHttpError()?.first
                                val errorType = errorCode?.toAccountTransferError()
                                when (errorType) {
                                    null, AccountTransferError.SESSION_TOKEN_INVALID -> {
                                        rootNavigationService.showLogout(true)
                                    }
                                    AccountTransferError.INVALID_ACCOUNT_ID -> {
                                        rootNavigationService.showDashboardLoading()
                                    }
                                    // All of these codes show the same server-unavailable dialog;
                                    // other types fall to the empty else branch.
                                    AccountTransferError.NOT_AUTHENTICATED, AccountTransferError.INVALID_DATA, AccountTransferError.RATE_NOT_AVAILABLE, AccountTransferError.INVALID_CURRENCY, AccountTransferError.BLOCKED_ACCOUNT, AccountTransferError.TRANSFERS_SUSPENDED, AccountTransferError.INSUFFICIENT_FUNDS -> {
                                        dialogService.showServerUnavailable(view)
                                    }
                                    else -> {
                                    }
                                }
                            } catch (_ex: Exception) {
                                when (_ex) {
                                    is UnknownHostException, is SocketTimeoutException -> {
                                        dialogService.showServerUnavailable(view)
                                    }
                                    else -> throw _ex
                                }
                            }

                        }
                    )
            )
        } else {
            // The queue is drained, so the screen is rendered from every collected rate.
            loadingScreenService.hideLoadingScreen()
            updateView()
        }
    }

    /**
     * When the instrument fetch fails and the error handler does not throw, accounts are still
     * loaded, and selectedCurrency keeps its previous value.
     */
    override fun onViewCreated() {
        view?.refreshList()
        loadingScreenService.showLoadingScreen(true)
        try {
            disposables.add(
                remoteService.getPaymentInstruments()
                    .subscribe(
                        { list ->
                            if (list.size > 0) {
                                // Only a non-empty list is checked for inactive instruments, with
                                // cardAlertDelay passed through, and only then is its first entry
                                // selected.
                                paymentInstrumentService.checkInactiveInstruments(
                                    list,
                                    cardAlertDelay
                                )
                                selectedPaymentInstrument = list[0]
                            }
                            this.selectedCurrency = currencyService.findCurrency(
                                selectedPaymentInstrument?.info?.currency?.getCode()
                                    ?: ""
                            )
                            fetchAccounts()
                            observePullToRefreshConfig()
                        },
                        {
                            try {
                                errorHandlerService.handleGeneralError(
                                    it,
                                    "currencies"
                                )
                                fetchAccounts()
                            } catch (_ex: Exception) {
                                dismissInitialLoading()
                                when (_ex) {
                                    is UnknownHostException, is SocketTimeoutException -> {
                                        dialogService.showServerUnavailable(view)
                                    }
                                    else -> throw _ex
                                }
                            }

                        }
                    )
            )
            // This runs right after subscribing, so it reads whatever accounts are held at that
            // moment. Those may still be the constructor's list.
            showDashboardNotification()

            // With top-up open, a reload also reroutes by client status, e.g. a FULL client goes
            // to the top-up retrieve screen and top-up is closed.
            if (topUpScreenService.isTopUpOpen()) {
                refreshData()
            }

        } catch (e: NetworkUnavailableException) {
            // A synchronous network failure also resets the retry flag, which allows the next
            // retry.
            dismissInitialLoading()
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Any dialog id other than the three listed throws, so each dialog whose result reaches this
     * presenter needs a case here.
     */
    override fun onDialogResult(dialogId: DialogId) {
        when (dialogId) {
            DialogId.CLOSE, DialogId.VERIFICATION_IN_PROGRESS -> {
            }
            DialogId.NETWORK_UNAVAILABLE -> {
                view?.finishActivity()
            }
            else -> throw RuntimeException("Unaccounted for dialog id")
        }
    }

    /**
     * With view nulled, callbacks that still arrive become no-ops through view?. calls. clear
     * disposes pending requests but leaves the container usable.
     */
    override fun destroy() {
        loadingScreenService.hideLoadingScreen()
        view = null
        disposables.clear()
    }

    /**
     * The started flag blocks overlapping retries until a load finishes or fails.
     */
    override fun onRetry() {
        if (!started) {
            started = true
            onViewCreated()
        }
    }

    /**
     * Always false, whatever has loaded.
     */
    override fun isLoaded() = false

    /**
     * Statuses not listed do nothing. For FULL, navigation to top-up retrieve happens before
     * top-up is closed.
     */
    override fun refreshData() {
        when (clientStatus) {
            ClientStatus.FULL -> {
                rootNavigationService.showTopUpRetrieve()
                topUpScreenService.closeTopUp()
            }
            ClientStatus.DETAILS_SUBMITTED -> {
                dialogService.showVerificationInProgress(view)
            }
            ClientStatus.CALL_CUSTOMER_SERVICE,
            ClientStatus.PROVISIONAL -> {
                rootNavigationService.showVerifyLater()
            }
            else -> {
            }
        }
    }

    /**
     * For GET_STARTED, storing the email makes shouldShowGetStarted return false from then on for
     * that address. For ACTIVATE_CARD, nothing happens when no instrument is selected.
     */
    override fun dismissNotification(notificationType: DashboardNotificationType) {
        when (notificationType) {
            DashboardNotificationType.GET_STARTED -> {
                val clientModel = clientService.retrieveModel()
                clientModel.email?.let { persistentStore.setEmail(it) }
                view?.showCardActivation()
            }

            DashboardNotificationType.ACTIVATE_CARD -> {
                selectedPaymentInstrument?.let {
                    paymentInstrumentService.dismissAlert(it)
                    view?.showCardActivation()
                }
            }
            else -> {
            }
        }
    }

    override fun getDefaultCurrency(): Currency? {
        return selectedCurrency
    }

    override fun onTopUpClicked() {
        openCurrencyExchange()
    }

    /**
     * Only a FULL client reaches send money, with the flag and country of residence; the other
     * statuses get the same dialog or navigation as refreshData.
     */
    override fun setP2pEnabled(p2pEnabled: Boolean) {
        when (clientStatus) {
            ClientStatus.FULL -> {
                rootNavigationService.showSendMoney(p2pEnabled, countryOfResidence)
            }
            ClientStatus.DETAILS_SUBMITTED -> {
                dialogService.showVerificationInProgress(view)
            }
            ClientStatus.CALL_CUSTOMER_SERVICE,
            ClientStatus.PROVISIONAL -> {
                rootNavigationService.showVerifyLater()
            }
            else -> {
            }
        }
    }

    override fun onNotificationClicked(notificationType: DashboardNotificationType) {
        when (notificationType) {
            DashboardNotificationType.VERIFY_ID -> {
                rootNavigationService.showVerifyLater()
            }

            DashboardNotificationType.CALL_CUSTOMER_SERVICE -> {
                trackEvent(
                    AnalyticsEvent.CLIENT_SUPPORT_CLICK,
                    "dashboard"
                )
                tabsService.selectTab(BottomTab.HELP)
                childNavigationService.showHelp()
            }

            DashboardNotificationType.GET_STARTED -> {
                val clientModel = clientService.retrieveModel()
                clientModel.email?.let { persistentStore.setEmail(it) }
                view?.showCardActivation()
            }

            DashboardNotificationType.ACTIVATE_CARD -> {
                // Copies the balance and currency of the account whose currency equals the
                // instrument's. If several accounts match, the last one wins; if none match,
                // nothing is set.
                accounts.forEach {
                    if (selectedPaymentInstrument?.info?.currency == Currency(it.currency)) {
                        cardScreensDataService.setBalance(it.balance.available)
                        cardScreensDataService.setCurrency(selectedPaymentInstrument?.info?.currency)
                    }
                }

                // The tab is switched before child navigation, matching the help branch above.
                tabsService.selectTab(BottomTab.CARD)
                childNavigationService.showManageCard(currencyService.getSelectedCurrency())
            }
            else -> {
            }
        }
    }

    /**
     * This only stores the choice and starts no reload. A null value makes the next updateView
     * fall back to the instrument's currency.
     */
    override fun onCurrencySelected(currency: Currency?) {
        this.selectedCurrency = currency
    }

    fun openCurrencyExchange() {
        rootNavigationService.showCurrencyExchange(
            currencyService.getSelectedCurrency(),
            currencyService.getDefaultCurrency(),
            clientStatus
        )
    }

    /**
     * This replaces the list without reprocessing it, so callers needing fresh rates must also run
     * processAccounts, as fetchAccounts does.
     */
    fun setAccounts(accounts: List<AccountResponse>) {
        this.accounts = accounts
    }

    /**
     * For FULL clients the checks run in priority order: get-started first, then a pending card
     * alert, then card activation.
     */
    private fun showDashboardNotification() {
        when (clientStatus) {
            ClientStatus.FULL -> {
                if (shouldShowGetStarted()) {
                    view?.showNotification(DashboardNotificationType.GET_STARTED)
                } else if (paymentInstrumentService.isAlertPending()) {
                    view?.showNotification(DashboardNotificationType.ACTIVATE_CARD)
                } else {
                    view?.showCardActivation()
                }
            }
            ClientStatus.DETAILS_SUBMITTED -> {
                view?.showNotification(DashboardNotificationType.DETAILS_SUBMITTED)
            }
            ClientStatus.PROVISIONAL -> {
                view?.showNotification(DashboardNotificationType.VERIFY_ID)
            }
            ClientStatus.CALL_CUSTOMER_SERVICE -> {
                view?.showNotification(DashboardNotificationType.CALL_CUSTOMER_SERVICE)
            }
            else -> {
                view?.showCardActivation()
            }
        }
    }

    private fun shouldShowGetStarted(): Boolean {
        // Holds every account's current balance, whether or not it is zero.
        val emptyAccounts = accounts
            .map {
                BigDecimal(it.balance.current)
            }

        val emptyAccountsFiltered = emptyAccounts
            .filter {
                !it.isZero()
            }

        val client = clientService.retrieveModel()
        // Null when the client has no email, and that counts as not yet stored.
        val readMessage = client.email?.let { persistentStore.hasEmail(it) }

        // True when every current balance is zero, or there are no accounts, and the email has not
        // been stored. For example, balances "0.00" and "0" with no email give true.
        return emptyAccountsFiltered.isEmpty() && readMessage != true
    }

    private fun trackEvent(name: AnalyticsEvent, from: String) {
        // Each event carries a single "from" parameter naming the source screen.
        analyticsService.logEvent(name, "from" to from)
    }

    companion object {
        /**
         * Used as the tag for the pull-to-refresh config error log.
         */
        private val logTag = CurrenciesHomePresenterImpl::class.java.simpleName
    }
}
