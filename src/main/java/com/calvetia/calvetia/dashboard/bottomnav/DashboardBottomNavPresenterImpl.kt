/*
 * Drives the dashboard's bottom navigation by sending each tab callback to a RootNavigationService
 * screen and working out which card screen to open. On first attach it opens the currencies home
 * screen. On every attach it then replays a pending tab from TabsService and sets up the markets
 * tab and the payments state on the view. onCurrenciesTabSelected chains remote calls in a fixed
 * order: client status, then currency codes (which store the whitelist flag in the client model),
 * then payment instruments for FULL clients. Each step runs only from the previous step's success
 * callback. All subscriptions share one CompositeDisposable, which destroy disposes before
 * dropping the view.
 */
package com.calvetia.calvetia.dashboard.bottomnav

import com.calvetia.calvetia.GetPaymentInstrumentsError
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.TabsService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toGetPaymentInstrumentsError
import com.calvetia.calvetia.util.CardStatus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList

class DashboardBottomNavPresenterImpl(
    private var view: DashboardBottomNavView?,
    private val navigation: RootNavigationService,
    private var accounts: List<AccountResponse>,
    private val paymentInstruments: ArrayList<PaymentInstrumentResponse>,
    private val defaultCurrencyString: String,
    private val tabsService: TabsService,
    private val cardScreensDataService: CardScreensDataService,
    private val topLevelLoadingScreenService: LoadingScreenService,
    private val clientStatus: ClientStatus,
    private val clientService: ClientService,
    private val remoteService: RemoteService,
    private val dialogService: DialogService,
    private val errorService: ErrorHandlerService,
    private val dashboardLoadingScreenService: LoadingScreenService,
    private val p2pEnabled: Boolean,
    private val paymentInstrumentService: PaymentInstrumentService,
    private val marketsEnabled: Boolean
) : DashboardBottomNavPresenter {

    /**
     * Every remote subscription goes here; destroy disposes it before the view is set to null.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Set once the first-time currencies home screen is no longer needed, either by attachView or
     * by detachView, so later attaches skip it.
     */
    private var initialized = false
    private var disposable: Disposable? = null

    // Stores whether the client's country of residence is in the fetched list, then runs the callback
    private fun checkCountryWhitelist(callback: () -> Unit) {
        // This catch only covers a NetworkUnavailableException thrown when the request is made;
        // errors emitted later go to the error lambda instead.
        try {
            subscriptions.add(remoteService.getCurrencyCodes().subscribe(
                { result ->
                    val whitelisted = result.contains(clientService.retrieveModel().countryOfResidence)
                    // The copied model is written back so that later retrieveModel calls, such as
                    // those in onCurrenciesTabSelected, read the updated countryWhitelisted flag.
                    val clientModel = clientService.retrieveModel().copy(countryWhitelisted = whitelisted)
                    clientService.updateModel(clientModel)
                    // The callback runs only on success, so on any error the rest of the chain
                    // never starts.
                    callback()
                },
                { error ->
                    try {
                        // handleGeneralError may rethrow: a timeout or an unknown host becomes the
                        // server-unavailable dialog, and any other exception is rethrown from the
                        // error lambda.
                        errorService.handleGeneralError(error, "dashboard")
                    } catch (e: Exception) {
                        when (e) {
                            is SocketTimeoutException, is UnknownHostException -> dialogService.showServerUnavailable(
                                view
                            )
                            else -> throw e
                        }
                    }
                }
            ))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Shows the dashboard loading screen before fetching, but only the error path hides it here,
     * so a success callback has to hide it itself.
     */
    private fun loadClientStatus(callback: (status: ClientStatus) -> Unit) {
        try {
            dashboardLoadingScreenService.showLoadingScreen()
            subscriptions.add(
                remoteService.getClientStatus().subscribe(
                    { result ->
                        callback(result)
                    },
                    { throwable ->
                        dashboardLoadingScreenService.hideLoadingScreen()
                        // Unlike the other loaders, every exception rethrown here ends in a
                        // dialog: a timeout shows network-unavailable, while an unknown host or
                        // any other exception shows server-unavailable.
                        try {
                            errorService.handleGeneralError(
                                throwable,
                                "dashboard"
                            )
                        } catch (e: SocketTimeoutException) {
                            dialogService.showNetworkUnavailable(view)
                        } catch (e: UnknownHostException) {
                            dialogService.showServerUnavailable(view)
                        } catch (e: Exception) {
                            dialogService.showServerUnavailable(view)
                        }
                    })
            )
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Fetches the payment instruments and passes the list to the callback only on success.
     */
    private fun loadPaymentInstruments(callback: (paymentInstruments: ArrayList<PaymentInstrumentResponse>) -> Unit) {
        try {
            subscriptions.add(remoteService.getPaymentInstruments().subscribe(
                { result ->
                    callback(result)
                },
                { error ->
                    try {
                        // The first element from processHttpError is mapped to
                        // GetPaymentInstrumentsError. A null anywhere in that chain shows
                        // server-unavailable, not-authenticated logs out with the offline dialog,
                        // and a blocked account opens its screen.
                        when (error.processHttpError()?.first?.toGetPaymentInstrumentsError()) {
                            null -> dialogService.showServerUnavailable(view)
                            GetPaymentInstrumentsError.NOT_AUTHENTICATED ->
                                navigation.showLogout(showOfflineDialog = true)
                            GetPaymentInstrumentsError.BLOCKED_ACCOUNT ->
                                navigation.showBlockedAccount()
                        }
                    } catch (e: Exception) {
                        when (e) {
                            is SocketTimeoutException, is UnknownHostException -> dialogService.showServerUnavailable(
                                view
                            )
                            else -> throw e
                        }
                    }
                }
            ))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun attachView() {
        // Runs on every attach, so the top-level loading screen is hidden and the view registered
        // as holder before any tab is chosen.
        topLevelLoadingScreenService.hideLoadingScreen(instantly = true)
        tabsService.setHolder(view)
        if (!initialized) {
            onCardTabSelected()
            initialized = true
        }

        // The pending tab is consumed here. Null, NONE and CURRENCIES are ignored, while HELP
        // opens help, CARD runs the card-screen chain and PROFILE opens the profile menu, each
        // after the tab is selected in the view.
        val pending = tabsService.consumePendingTab()

        if (pending != null && pending != BottomTab.NONE && pending != BottomTab.CURRENCIES) {
            view?.selectTab(pending)
            when (pending) {
                BottomTab.HELP -> onProfileTabSelected()
                BottomTab.CARD -> onCurrenciesTabSelected()
                BottomTab.PROFILE -> onMarketsTabSelected()
                else -> {
                }
            }
        }

        if (!marketsEnabled) {
            view?.hideMarketsTab()
        }

        // When hasInactiveAlert is true the view shows payments available; otherwise it shows them
        // unavailable.
        if (paymentInstrumentService.hasInactiveAlert()) {
            view?.showPaymentsAvailable()
        } else {
            view?.showPaymentsUnavailable()
        }
    }

    override fun detachView() {
        // Marks the first-time screen as done, so a re-attach after detaching never reopens the
        // currencies home screen.
        initialized = true
    }

    override fun onDialogAcknowledged() {
        // Once the single-button dialog is acknowledged, the card-screen chain runs again from the
        // client status request.
        onCurrenciesTabSelected()
    }

    override fun onProfileTabSelected() {
        navigation.showHelp()
    }

    override fun onCurrenciesTabSelected() {
        // Picks the card screen by chaining client status, the whitelist check and, for FULL
        // clients, the payment instruments.
        loadClientStatus { clientStatus ->
            checkCountryWhitelist {
                // Hides the loading screen shown by loadClientStatus, once both the status and
                // whitelist calls have succeeded.
                dashboardLoadingScreenService.hideLoadingScreen()
                when (clientStatus) {
                    ClientStatus.FULL -> {
                        loadPaymentInstruments { paymentInstruments ->
                            val status: CardStatus? =
                                paymentInstruments.firstOrNull()?.info?.status
                            // Only the first payment instrument counts; with an empty list all
                            // four values are null.
                            val cardId: String? = paymentInstruments.firstOrNull()?.id
                            val maskedPan: String? = paymentInstruments.firstOrNull()?.info?.maskedPan
                            val expiryDate: String? = paymentInstruments.firstOrNull()?.info?.expiryDate
                            // Stores the balance and currency for each account whose currency
                            // matches the first instrument's; if several accounts match, the last
                            // one wins.
                            getAccounts().forEach { account ->
                                if (paymentInstruments.firstOrNull()?.info?.currency == Currency(account.currency)) {
                                    cardScreensDataService.setBalance(account.balance.available)
                                    cardScreensDataService.setCurrency(paymentInstruments.firstOrNull()!!.info!!.currency)
                                }
                            }

                            // For example, an empty list with a whitelisted country opens
                            // order-card, while a non-empty list whose first instrument has no
                            // info opens no-card.
                            if (status == null || maskedPan == null || expiryDate == null || cardId == null) {
                                // A country outside the whitelist shows the not-whitelisted-card
                                // screen before the list is checked for being empty.
                                if (!clientService.retrieveModel().countryWhitelisted) {
                                    navigation.showNotWhitelistedCard()
                                } else if (paymentInstruments.isEmpty()) {
                                    navigation.showOrderCard()
                                } else {
                                    navigation.showNoCard(clientStatus)
                                }
                            } else {
                                // With all four values present, the manage-card screen opens using
                                // the constructor's default currency.
                                navigation.showManageCard(Currency(defaultCurrencyString))
                            }
                        }
                    }
                    else -> {
                        // Clients other than FULL skip the instrument fetch. A non-whitelisted
                        // country gets that screen, and any other client gets the no-card screen
                        // with its status.
                        if (!clientService.retrieveModel().countryWhitelisted) {
                            navigation.showNotWhitelistedCard()
                        } else {
                            navigation.showNoCard(clientStatus)
                        }
                    }
                }
            }
        }
    }

    override fun onHelpTabSelected() {
        // Passes the status given at construction, not the one fetched by loadClientStatus.
        navigation.showMarkets(clientStatus = clientStatus)
    }

    override fun onCardTabSelected() {
        // Uses the constructor's accounts and instruments with the stored country of residence,
        // which is defaulted when null.
        val country = clientService.retrieveModel().countryOfResidence
        navigation.showCurrenciesHome(
            accounts = accounts,
            paymentInstruments = paymentInstruments,
            defaultCurrency = defaultCurrencyString,
            clientStatus = clientStatus,
            countryOfResidence = country ?: "",
            p2pEnabled = p2pEnabled
        )
    }

    override fun onMarketsTabSelected() {
        // Opens the profile menu.
        navigation.showProfileMenu()
    }

    /**
     * Returns the constructor's list unchanged; the card-screen chain reads balances from it.
     */
    fun getAccounts(): List<AccountResponse> {
        return accounts
    }

    override fun destroy() {
        // The holder is cleared and the subscriptions disposed before the view is nulled, so
        // pending callbacks stop instead of reaching a dropped view.
        tabsService.clearHolder()
        subscriptions.dispose()
        disposable?.dispose()
        view = null
    }
}
