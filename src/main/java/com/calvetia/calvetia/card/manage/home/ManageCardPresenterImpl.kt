/*
 * Drives the manage-card screen. On start it reads a remote feature toggle to enable or disable
 * the card feature, and it may refresh the card through navigation. It then shows the balance,
 * converting it with a fetched rate when the card currency is gold. User actions change the
 * selected instrument, open the freeze or unfreeze screen after a short delay, or hand off to
 * navigation. The required flag in cardScreensDataService is shared state: onResume, freeze,
 * unfreeze and card details set it, and onStart consumes it to refresh once. All Rx subscriptions
 * live in one CompositeDisposable, which destroy clears while also dropping the view.
 */
package com.calvetia.calvetia.card.manage.home

import com.calvetia.calvetia.AccountTransferError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dashboard.bottomnav.BottomTab
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.ParentChildNavigationServiceImpl
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.TabsService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toAccountTransferError
import com.calvetia.calvetia.util.CardStatus
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class ManageCardPresenterImpl(
    view: ManageCardView?,
    private val parentChildNavigation: ParentChildNavigationServiceImpl,
    private val remoteService: RemoteService,
    private val dialogService: DialogService,
    private val paymentInstruments: List<PaymentInstrumentResponse>,
    private val childNavigation: RootNavigationService?,
    private val tabsService: TabsService,
    private val cardScreensDataService: CardScreensDataService,
    private val loadingScreenService: LoadingScreenService,
    private val currencyService: CurrencyService,
    private val remoteConfigService: RemoteConfigService,
    private val clientService: ClientService,
    private val analyticsService: AnalyticsService
) : ManageCardPresenter {
    /**
     * Nullable and reassignable so destroy can detach it; every call on it uses a safe call, so
     * nothing reaches the screen after detaching.
     */
    private var view: ManageCardView? = view
    private val disposables = CompositeDisposable()
    /**
     * Starts at the first instrument, or null when the list is empty; onCardSelected replaces it,
     * and the freeze, back, cancel and PIN logic read it.
     */
    private var selectedInstrument = paymentInstruments.getOrNull(0)

    /**
     * Returns an empty string when balance is empty. Otherwise it returns the formatted balance,
     * and for a gold currency with a non-empty converted value it appends that value in
     * parentheses.
     */
    private fun formatBalance(
        balanceCurrency: Currency,
        balance: String,
        defaultCurrencyValue: String = ""
    ) = with(StringBuilder()) {
        if (balance.isNotEmpty()) {
            append(
                balance.formatCurrency(
                    balanceCurrency,
                    true,
                    currencyService.isGold(balanceCurrency)
                )
            )
            if (currencyService.isGold(balanceCurrency) && defaultCurrencyValue.isNotEmpty()) {
                append(" ($defaultCurrencyValue)")
            }
        }
        toString()
    }

    /**
     * Picks the rate direction by comparing rate.base with fromCurrency's code: a match uses
     * baseToQuote, otherwise the inverted rate's baseToQuote. For example, amount 2 and a rate of
     * "1.5" give 3.0 before formatting in toCurrency.
     */
    private fun convertAmount(amount: BigDecimal, rate: Rate, fromCurrency: Currency, toCurrency: Currency): String =
        ((if (rate.base == fromCurrency.getCode()) {
            BigDecimal(rate.baseToQuote).multiply(amount)
        } else {
            BigDecimal(rate.inverted.baseToQuote).multiply(amount)
        })).toString().formatCurrency(toCurrency, true)

    /**
     * Shows the card balance together with its value converted through a remote rate; a blank
     * balance converts as zero.
     */
    private fun fetchRate(cardBalance: String, sourceCurrency: Currency, defaultCurrency: Currency) {
        // This try only catches NetworkUnavailableException thrown synchronously while requesting
        // or subscribing; errors emitted by the stream reach the error lambda instead.
        try {
            disposables.add(remoteService.getRate(
                currency1 = sourceCurrency, currency2 = defaultCurrency
            ).subscribe({ rate ->
                val convertedAmount = convertAmount(
                    if (cardBalance.isBlank()) BigDecimal(0) else BigDecimal(cardBalance),
                    rate,
                    currencyService.getDefaultCurrency(),
                    defaultCurrency
                )

                // The shown balance is formatted in the selected instrument's currency, or an
                // empty Currency when none is selected, not in the currencies passed to this
                // method.
                view?.showBalance(
                    formatBalance(
                        balanceCurrency = selectedInstrument?.info?.currency ?: Currency(""),
                        balance = cardBalance, defaultCurrencyValue = convertedAmount
                    )
                )
            }, { error ->
                try {
                    // Maps the processed HTTP error to a numeric code that the let block below
                    // tracks before showing the server-unavailable dialog. Branches that navigate
                    // instead use return@subscribe, which skips both the tracking and the dialog.
                    when (error.processHttpError()?.first?.toAccountTransferError()) {
                        AccountTransferError.NOT_AUTHENTICATED -> 2005
                        AccountTransferError.INVALID_DATA -> 1001
                        AccountTransferError.RATE_NOT_AVAILABLE -> 3024
                        AccountTransferError.INVALID_CURRENCY -> 3011
                        AccountTransferError.BLOCKED_ACCOUNT -> 4001
                        AccountTransferError.SESSION_TOKEN_INVALID -> {
                            analyticsService.trackError("card", 1002, null)
                            parentChildNavigation.showLogout(isExpired = true)

                            return@subscribe
                        }
                        AccountTransferError.INVALID_ACCOUNT_ID -> {
                            analyticsService.trackError("card", 3009, null)
                            parentChildNavigation.showDashboardLoading()
                            return@subscribe
                        }
                        AccountTransferError.TRANSFERS_SUSPENDED -> 5007
                        AccountTransferError.INSUFFICIENT_FUNDS -> 5001
                        null -> {
                            // Unrecognised error.
                            parentChildNavigation.showLogout(isExpired = true)

                            return@subscribe
                        }
                    }.let {
                        analyticsService.trackError("card", it, R.string.alert_error_generic_text)
                        dialogService.showServerUnavailable(view)
                    }
                } catch (any: Exception) {
                    // Only exceptions raised while mapping the error land here:
                    // UnknownHostException and SocketTimeoutException show the server-unavailable
                    // dialog, and any other exception is rethrown out of the error handler.
                    if (any is UnknownHostException || any is SocketTimeoutException) {
                        analyticsService.trackError("card", null, R.string.alert_error_generic_text)
                        dialogService.showServerUnavailable(view)
                    } else {
                        throw any
                    }
                }
            }))
        } catch (error: NetworkUnavailableException) {
            // Reached when the network is reported unavailable before any request runs, so the
            // network message is used rather than the server one.
            analyticsService.trackError("card", null, R.string.alert_error_network_text)
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onToggleJsonReceived(json: String?) {
        // An empty or malformed value parses to no toggle, which shows the feature disabled.
        val toggle: FeatureToggle? = try {
            Gson().fromJson(json, FeatureToggle::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        if (toggle != null) updateToggleVisibility(toggle) else view?.showCardFeatureDisabled()
    }

    private fun updateToggleVisibility(featureToggle: FeatureToggle) {
        // A missing country of residence is checked as an empty string.
        if (remoteConfigService.isEnabledInCountry(
                featureToggle = featureToggle,
                countryOfResidence = clientService.retrieveModel().countryOfResidence.orEmpty()
            )
        ) {
            view?.showCardFeatureEnabled()
        } else {
            view?.showCardFeatureDisabled()
        }
    }

    private fun refreshCard() {
        "refreshing card".logDebug("ManageCardPresenterImpl")
        loadingScreenService.showLoadingScreen()

        // Falls back to the parent navigation when no child navigation is attached.
        childNavigation?.showManageCard(currencyService.getDefaultCurrency())
            ?: parentChildNavigation.showManageCard(currencyService.getDefaultCurrency())
    }

    /**
     * Always switches the bottom tab to HELP, but shows the help screen only when child navigation
     * exists.
     */
    private fun openHelp() {
        tabsService.selectTab(BottomTab.HELP)
        childNavigation?.showHelp()
    }

    /**
     * Shows the loading screen, waits 500 ms, then runs callback on the main thread. The timer is
     * held in disposables, so calling destroy before it fires cancels the callback.
     */
    private fun runAfterDelay(callback: () -> Unit) {
        loadingScreenService.showLoadingScreen()
        disposables.add(Observable
            .timer(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { callback() })
    }

    // region Lifecycle
    override fun onStart() {
        // Each emitted toggle value re-evaluates the feature visibility; the subscription is held
        // in disposables so destroy stops it.
        disposables.add(remoteConfigService.getString(FEATURE_TOGGLE_KEY).subscribe { json ->
            onToggleJsonReceived(json)
        })

        // Clearing the flag before refreshing means one refresh per time the flag is set.
        if (cardScreensDataService.isRequired()) {
            cardScreensDataService.setRequired(false)
            refreshCard()
        } else {
            loadingScreenService.hideLoadingScreen()
        }

        // A gold card currency takes the rate path, converting from the default currency to the
        // selected currency; any other currency shows the stored balance unconverted.
        val cardCurrency = cardScreensDataService.getCurrency() ?: currencyService.getDefaultCurrency()
        if (currencyService.isGold(cardCurrency)) {
            fetchRate(
                cardBalance = cardScreensDataService.getBalance(),
                sourceCurrency = currencyService.getDefaultCurrency(),
                defaultCurrency = currencyService.getSelectedCurrency()
            )
        } else {
            view?.showBalance(
                formatBalance(
                    balanceCurrency = cardScreensDataService.getCurrency()
                        ?: currencyService.getDefaultCurrency(),
                    balance = cardScreensDataService.getBalance()
                )
            )
        }

        // The PIN option follows the initially selected instrument and stays hidden when there is
        // none.
        if (selectedInstrument?.info?.showPinAllowed == true) {
            view?.showPinOption()
        } else {
            view?.hidePinOption()
        }
    }

    override fun onResume() {
        // Marks the card data as needing refresh and clears stored state before navigating, so the
        // next onStart refreshes. A default instrument stands in when none is selected.
        cardScreensDataService.setRequired(true)
        cardScreensDataService.clearState()
        parentChildNavigation.showActivateCardWithExpiry(
            paymentInstrument = this.selectedInstrument ?: PaymentInstrumentResponse.getDefaultPaymentInstrument()
        )
    }

    // endregion

    // region Interaction
    override fun onCardSelected(position: Int) {
        // position must be a valid index into paymentInstruments, otherwise this access throws.
        selectedInstrument = paymentInstruments[position]
        selectedInstrument?.let {
            view?.showInstrument(it)

            if (it.info.showPinAllowed) {
                view?.showPinOption()
            } else {
                view?.hidePinOption()
            }
        }
    }

    override fun freezeCard() {
        loadingScreenService.showLoadingScreen()
        // Setting the flag makes the next onStart refresh the card. The freeze screen opens after
        // the delay with the selected id, or an empty string when none is selected.
        cardScreensDataService.setRequired(true)
        runAfterDelay { childNavigation?.showFreezeCard(selectedInstrument?.id.orEmpty()) }
    }

    override fun onBackPressed() {
        // ACTIVE navigates to the PIN passcode screen, passing the masked PAN as maskedPin.
        // CANCELLED and every other status, including having no selection, only show a message.
        when (selectedInstrument?.info?.status) {
            CardStatus.ACTIVE -> parentChildNavigation.navigateToShowPinPasscode(
                paymentInstrument = selectedInstrument,
                maskedPin = selectedInstrument?.info?.maskedPan.orEmpty()
            )
            CardStatus.CANCELLED -> view?.showCancelledCard()
            else -> view?.showCardUnavailable()
        }
    }

    override fun showCardDetails(cardNumber: String, expiryDate: String, validFromDate: String, isFrozen: Boolean) {
        // The flag is set before navigating to the cancel confirmation, so coming back refreshes
        // the card.
        cardScreensDataService.setRequired(true)
        parentChildNavigation.showConfirmCancelCard(
            cardId = selectedInstrument?.id.orEmpty(),
            cardNumber = cardNumber,
            expiryDate = expiryDate,
            validFromDate = validFromDate,
            isFrozen = isFrozen
        )
    }

    /**
     * Delegates to openHelp, the same as onRefresh.
     */
    override fun onFreezeClicked() {
        openHelp()
    }

    override fun unFreezeCard() {
        loadingScreenService.showLoadingScreen()
        // Follows the same flag and delay sequence as freezeCard, but opens the unfreeze screen.
        cardScreensDataService.setRequired(true)
        runAfterDelay { childNavigation?.showUnfreezeCard(selectedInstrument?.id.orEmpty()) }
    }
    // endregion

    // region Interaction with other services
    override fun onRefresh() {
        openHelp()
    }
    // endregion

    override fun destroy() {
        // Nulling the view turns pending view calls into no-ops. clear disposes the subscriptions
        // and any pending timer but leaves the CompositeDisposable usable.
        view = null
        disposables.clear()
    }
}
