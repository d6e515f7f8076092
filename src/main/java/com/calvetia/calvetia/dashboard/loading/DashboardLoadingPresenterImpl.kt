/*
 * Loads everything the dashboard needs as a chain of steps, one at a time, before it navigates to
 * the dashboard. The single currentTask field records which step is running. Each fetch method
 * sets it and starts a request on the remote service, remote config, Firebase or the feature
 * service. Most success callbacks store their result in a field and call advanceTask, which picks
 * the next step and runs it. Error handlers show a dialog, navigate away or only log, and the
 * chain then waits for retry, which reruns the current step. attach starts the chain; destroy
 * cancels the subscriptions and releases the view.
 */
package com.calvetia.calvetia.dashboard.loading

import android.os.Process
import com.calvetia.calvetia.AccountsError
import com.calvetia.calvetia.GetPaymentInstrumentsError
import com.calvetia.calvetia.ProfileDetailsError
import com.calvetia.calvetia.toAccountsError
import com.calvetia.calvetia.toGetPaymentInstrumentsError
import com.calvetia.calvetia.toProfileDetailsError
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.feature.FeatureService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.analytics.AdjustData
import com.calvetia.calvetia.remote.model.analytics.AirshipData
import com.calvetia.calvetia.remote.model.analytics.AnalyticsRequest
import com.calvetia.calvetia.remote.model.analytics.FirebaseData
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.client.GetClientResponse
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.urbanairship.UAirship
import io.reactivex.disposables.CompositeDisposable

/**
 * The view is nullable and is set to null in destroy, so every call on it uses a safe call and is
 * skipped once the screen is gone.
 */
class DashboardLoadingPresenterImpl(
    private var view: DashboardLoadingView?,
    private val navigation: RootNavigationService,
    private val remoteService: RemoteService,
    private val clientService: ClientService,
    private val currencyService: CurrencyService,
    private val dialogService: DialogService,
    private val alertService: AlertsService,
    private val remoteConfig: RemoteConfigService,
    private val featureService: FeatureService,
    private val paymentInstrumentService: PaymentInstrumentService,
    private val persistentStore: PersistentStore,
    private val errorHandlerService: ErrorHandlerService
) : DashboardLoadingPresenter {

    companion object

    /**
     * The loading steps. The order of the chain comes from getNext and advanceTask, not from the
     * order in which the constants are declared.
     */
    private enum class CurrentTask {
        FETCH_ACCOUNTS,
        FETCH_CLIENT,
        FETCH_ANALYTICS_CLIENT_INFO,
        FETCH_PAYMENT_INSTRUMENTS,
        FETCH_CARD_COUNTRIES,
        FETCH_ALERTS,
        FETCH_P2P_RC_ENABLED,
        FETCH_P2P_BE_ENABLED,
        FETCH_MARKETS_ENABLED,
        FETCH_CARD_PROMPT_DELAY,
        SEND_ANALYTICS_IDS,
        FINISHED;

        /**
         * Ignores its receiver and maps only the argument to the step after it. For example,
         * FETCH_ALERTS gives FETCH_P2P_RC_ENABLED. SEND_ANALYTICS_IDS and FINISHED both give
         * FINISHED, so the chain cannot go past FINISHED.
         */
        fun getNext(currentEndpoint: CurrentTask) =
            when (currentEndpoint) {
                FETCH_ACCOUNTS -> FETCH_CLIENT
                FETCH_CLIENT -> FETCH_ANALYTICS_CLIENT_INFO
                FETCH_ANALYTICS_CLIENT_INFO -> FETCH_PAYMENT_INSTRUMENTS
                FETCH_PAYMENT_INSTRUMENTS -> FETCH_CARD_COUNTRIES
                FETCH_CARD_COUNTRIES -> FETCH_ALERTS
                FETCH_ALERTS -> FETCH_P2P_RC_ENABLED
                FETCH_P2P_RC_ENABLED -> FETCH_P2P_BE_ENABLED
                FETCH_P2P_BE_ENABLED -> FETCH_MARKETS_ENABLED
                FETCH_MARKETS_ENABLED -> FETCH_CARD_PROMPT_DELAY
                FETCH_CARD_PROMPT_DELAY -> SEND_ANALYTICS_IDS
                FINISHED, SEND_ANALYTICS_IDS -> FINISHED
            }
    }

    /**
     * Set from the first account in onAccountsLoaded and read in navigateToDashboard. Reading it
     * before accounts have loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var defaultCurrencyString: String

    /**
     * Set in onClientLoaded. advanceTask reads it when it leaves FETCH_ANALYTICS_CLIENT_INFO,
     * which only runs after FETCH_CLIENT has succeeded.
     */
    private lateinit var clientStatus: ClientStatus

    /**
     * The remote-config peer-to-peer flag. When it is false, advanceTask skips the
     * FETCH_P2P_BE_ENABLED step.
     */
    private var peerToPeerRcEnabled = false

    /**
     * Stays false unless the backend check runs, so it is false whenever the remote-config flag is
     * off.
     */
    private var peerToPeerEnabled = false

    private var marketsEnabled = false

    /**
     * Stays empty for clients whose status is not FULL, because their chain skips
     * FETCH_PAYMENT_INSTRUMENTS. The card prompt step then works on an empty list.
     */
    private var paymentInstruments: List<PaymentInstrumentResponse> = listOf()

    private var accounts = listOf<AccountResponse>()

    /**
     * Holds the subscriptions for the Rx requests so destroy can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read once, when the presenter is built. onClientLoaded copies from this snapshot, not from
     * the model as it is at that later moment.
     */
    private var clientModel = clientService.retrieveModel()

    /**
     * The step now running. retry reruns it, and advanceTask moves it forward.
     */
    private var currentTask: CurrentTask = CurrentTask.FETCH_ACCOUNTS

    /**
     * Records the step before the request starts, so a retry after a failure repeats the same
     * step. The catch only covers a NetworkUnavailableException thrown while the request is being
     * set up. Errors during the request go to handleAccountsError, which never advances the chain.
     */
    private fun fetchAccounts() {
        currentTask = CurrentTask.FETCH_ACCOUNTS
        try {
            remoteService.getAccounts()
                .subscribe(
                    { onAccountsLoaded(it) },
                    { handleAccountsError(it) }
                )
                .also { disposables.add(it) }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Sets FETCH_ANALYTICS_CLIENT_INFO, the step that advanceTask branches on using clientStatus.
     */
    private fun fetchClientInfo() {
        currentTask = CurrentTask.FETCH_ANALYTICS_CLIENT_INFO
        try {
            remoteService.getClientId()
                .subscribe(
                    { onClientIdLoaded(it) },
                    { handleClientInfoError(it) }
                ).run { disposables.add(this) }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Reads a remote-config JSON value. Parsing it and applying the delay happen in the two
     * methods below.
     */
    private fun fetchCardPromptDelay() {
        currentTask = CurrentTask.FETCH_CARD_PROMPT_DELAY
        remoteConfig
            .getString("card_activation_prompt_delay")
            .subscribe(::onCardPromptDelayJson)
            .run { disposables.add(this) }
    }

    private fun onCardPromptDelayJson(json: String) {
        // Parses the JSON into a FeatureToggle with a new Gson instance on each call.
        val toggle = Gson().fromJson(json, FeatureToggle::class.java)
        onCardPromptDelayReceived(toggle)
    }

    private fun fetchCardCountries() {
        currentTask = CurrentTask.FETCH_CARD_COUNTRIES
        try {
            remoteService.getCurrencyCodes()
                .subscribe(
                    { onCardCountriesLoaded(it) },
                    { handleCardCountriesError(it) }
                ).run { disposables.add(this) }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * A failure here is only logged by onClientStatusError, so the chain stays on FETCH_CLIENT
     * until retry is called.
     */
    private fun fetchClient() {
        currentTask = CurrentTask.FETCH_CLIENT
        try {
            remoteService.getClient()
                .subscribe(
                    { onClientLoaded(it) },
                    { onClientStatusError(it) }
                ).run { disposables.add(this) }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun fetchMarketsEnabled() {
        currentTask = CurrentTask.FETCH_MARKETS_ENABLED
        remoteConfig
            .getString("markets_charts")
            .subscribe(::onMarketsEnabledJson)
            .run { disposables.add(this) }
    }

    private fun onMarketsEnabledJson(json: String) {
        val toggle = Gson().fromJson(json, FeatureToggle::class.java)
        onMarketsEnabledReceived(toggle)
    }

    private fun fetchPaymentInstruments() {
        currentTask = CurrentTask.FETCH_PAYMENT_INSTRUMENTS
        try {
            remoteService.getPaymentInstruments()
                .subscribe(
                    { onPaymentInstrumentsLoaded(it) },
                    { handlePaymentInstrumentsError(it) }
                ).run { disposables.add(this) }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * The remote-config peer-to-peer toggle. Its result decides whether the backend peer-to-peer
     * check runs.
     */
    private fun fetchPeerToPeerRcEnabled() {
        currentTask = CurrentTask.FETCH_P2P_RC_ENABLED
        remoteConfig
            .getString("peer2peer")
            .subscribe(::onPeerToPeerRcJson)
            .run { disposables.add(this) }
    }

    private fun onPeerToPeerRcJson(json: String) {
        val toggle = Gson().fromJson(json, FeatureToggle::class.java)
        onPeerToPeerRcReceived(toggle)
    }

    private fun fetchAlerts() {
        currentTask = CurrentTask.FETCH_ALERTS
        remoteConfig
            .getString("service_alert")
            .subscribe(::onServiceAlertJson)
            .run { disposables.add(this) }
    }

    private fun onServiceAlertJson(json: String) {
        val toggle = Gson().fromJson(json, FeatureToggle::class.java)
        onServiceAlertReceived(toggle)
    }

    /**
     * A null tcResponse counts as not accepted, the same as false.
     */
    private fun needsTermsAcceptance(clientResponse: GetClientResponse) =
        clientResponse.tcResponse != true

    /**
     * Both the marketing and notifications entries must be non-null. The first check also lets
     * Kotlin smart-cast notifications in the second.
     */
    private fun hasNotificationSettings(notifications: GetClientResponse.Notifications?) =
        notifications?.marketing != null && notifications.notifications != null

    /**
     * Asks Firebase for the messaging token. The listener runs whether the task succeeds or fails,
     * and it is not part of disposables.
     */
    private fun sendAnalyticsIds() {
        currentTask = CurrentTask.SEND_ANALYTICS_IDS
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { onFirebaseTokenReceived(it) }
    }

    private fun onFirebaseTokenReceived(task: Task<String>) {
        // A failed token lookup is logged and skipped, so the chain still reaches FINISHED.
        if (!task.isSuccessful) {
            "getToken failed".logErrorMessage("DashboardLoadingPresenterImpl")
            advanceTask()
            return
        }
        val token = task.result
        // Each null identifier is sent as an empty string, so the request always has all three
        // fields.
        val analyticsRequest = AnalyticsRequest(
            firebaseData = FirebaseData(token ?: ""),
            airshipData = AirshipData(UAirship.shared().channel.id ?: ""),
            adjustData = AdjustData(com.adjust.sdk.Adjust.getAdid() ?: "")
        )
        try {
            remoteService
                .sendAnalytics(analyticsRequest)
                .subscribe(
                    { onAnalyticsSent(it) },
                    { onAnalyticsError(it) }
                ).run { disposables.add(this) }
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * An analytics failure does not stop loading; the chain advances just as it does on success.
     */
    private fun onAnalyticsError(throwable: Throwable) {
        "analytics error".logDebug("DashboardLoadingPresenterImpl")
        throwable.printStackTrace()
        advanceTask()
    }

    /**
     * Maps the HTTP error to an AccountsError. Not authenticated logs the user out and blocked
     * opens the blocked screen. Any other result does nothing and leaves the chain on
     * FETCH_ACCOUNTS. If the mapping throws an unknown host or timeout exception, a
     * server-unavailable dialog is shown; other exceptions are rethrown.
     */
    private fun handleAccountsError(throwable: Throwable) {
        try {
            val accountsError = throwable.processHttpError()?.first?.toAccountsError()
            when (accountsError) {
                AccountsError.NOT_AUTHENTICATED -> {
                    view?.showErrorToast()
                    navigation.showLogout(true)
                }
                AccountsError.BLOCKED_ACCOUNT -> {
                    navigation.showBlockedAccount()
                }
                else -> Unit
            }
        } catch (e: Exception) {
            when (e) {
                is java.net.UnknownHostException, is java.net.SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    /**
     * Passes the error to the general handler with the "dashboard" context. Only unknown host and
     * timeout exceptions thrown by the handler are turned into a dialog.
     */
    private fun handleCardCountriesError(throwable: Throwable) {
        try {
            errorHandlerService.handleGeneralError(throwable, "dashboard")
        } catch (e: Exception) {
            when (e) {
                is java.net.UnknownHostException, is java.net.SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    /**
     * Only logs the not-authenticated and blocked cases; it neither navigates nor advances. The
     * when expression is returned so every branch gives Unit.
     */
    private fun handleClientInfoError(e1: Throwable) {
        try {
            return when (e1.processHttpError()?.first?.toProfileDetailsError()) {
                ProfileDetailsError.NOT_AUTHENTICATED -> "Not authenticated from dashboard loading".logError("DashboardLoadingPresenterImpl", e1)
                ProfileDetailsError.BLOCKED_ACCOUNT -> "Blocked accounts from dashboard loading".logError("DashboardLoadingPresenterImpl", e1)
                else -> Unit
            }
        } catch (e: Exception) {
            "Getting client id exception".logErrorMessage("DashboardLoadingPresenterImpl")
            when (e) {
                is java.net.UnknownHostException, is java.net.SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    /**
     * The blocked case opens the blocked screen. Every other mapped error, including null, shows
     * the server-unavailable dialog.
     */
    private fun handlePaymentInstrumentsError(throwable: Throwable) {
        try {
            val paymentInstrumentsError =
                throwable.processHttpError()?.first?.toGetPaymentInstrumentsError()
            when (paymentInstrumentsError) {
                GetPaymentInstrumentsError.BLOCKED_ACCOUNT -> {
                    navigation.showBlockedAccount()
                }
                else -> dialogService.showServerUnavailable(view)
            }
        } catch (e: Exception) {
            when (e) {
                is java.net.UnknownHostException, is java.net.SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    /**
     * The first account's display currency becomes the default, so an empty list throws at
     * accounts[0]. For example, with accounts in currencies X and Z whose first display currency
     * is Y, both currency services receive [X, Z] and the default Y.
     */
    private fun onAccountsLoaded(accounts: List<AccountResponse>) {
        this.accounts = accounts
        defaultCurrencyString = accounts[0].displayCurrency
        val localCurrencies = accounts.map { it.currency }
        CurrencyType.initialize(localCurrencies, defaultCurrencyString)
        currencyService.configure(localCurrencies, defaultCurrencyString)
        advanceTask()
    }

    private fun onAnalyticsSent(result: Any?) {
        ("analytics sent $result").logDebug("DashboardLoadingPresenterImpl")
        advanceTask()
    }

    /**
     * The country is whitelisted when the client's country of residence appears in the list. For
     * example, countries ["GB", "FR"] with residence "FR" gives true, and a null residence gives
     * false.
     */
    private fun onCardCountriesLoaded(countries: List<String>) {
        val supported = countries.contains(clientService.retrieveModel().countryOfResidence)
        val oldModel = clientService.retrieveModel()
        val updatedModel =
            oldModel.copy(countryWhitelisted = supported)
        // Only countryWhitelisted changes. The other fields come from the current model.
        clientService.updateModel(updatedModel)
        advanceTask()
    }

    private fun onClientIdLoaded(clientId: String) {
        view?.onClientIdLoaded(clientId)
        advanceTask()
    }

    /**
     * There are three outcomes. If terms are not accepted, the terms screen opens. If notification
     * settings are missing, the communication screen opens. Otherwise the chain advances. The
     * first two leave currentTask on FETCH_CLIENT without advancing.
     */
    private fun onClientLoaded(response: GetClientResponse) {
        clientService.updateModel(
            clientModel.copy(
                title = response.name.title,
                firstName = response.name.firstName,
                lastName = response.name.lastName,
                email = response.email,
                countryOfResidence = response.countryOfResidence
            )
        )
        // Set before branching, so the status is stored even when the client is sent to another
        // screen.
        clientStatus = ClientStatus.getStatusFromString(response.status)
        if (needsTermsAcceptance(response)) {
            navigation.showDashboardTermsAndConditions(response.countryOfResidence)
        } else if (!hasNotificationSettings(response.notifications)) {
            return navigation.showCommunication()
        } else {
            advanceTask()
        }
    }

    private fun onClientStatusError(throwable: Throwable) {
        ("client status error: ${throwable.message}").logErrorMessage("DashboardLoadingPresenterImpl")
    }

    /**
     * Stores the instruments so that the card prompt step and the dashboard can use them.
     */
    private fun onPaymentInstrumentsLoaded(paymentInstruments: ArrayList<PaymentInstrumentResponse>) {
        this.paymentInstruments = paymentInstruments
        advanceTask()
    }

    private fun onPeerToPeerFeatureRecieved(enabled: Boolean) {
        peerToPeerEnabled = enabled
        advanceTask()
    }

    /**
     * Picks the country's variant of the toggle, with an empty string for a null residence, and
     * uses it as a Long delay when checking for inactive instruments.
     */
    private fun onCardPromptDelayReceived(featureToggle: FeatureToggle) {
        val variant = remoteConfig.getVariantInCountry(
            featureToggle,
            clientService.retrieveModel().countryOfResidence ?: ""
        )
        paymentInstrumentService.checkInactiveInstruments(paymentInstruments, variant.toLong())
        advanceTask()
    }

    /**
     * Enabled only if the toggle's own flag is true, remote config reports it enabled, it has at
     * least one strategy and it is available in the client's country. For example, enabled true
     * with an empty strategies list gives false.
     */
    private fun onMarketsEnabledReceived(featureToggle: FeatureToggle) {
        marketsEnabled =
            if (featureToggle.enabled == true && remoteConfig.isEnabled(featureToggle)) {
                val strategies = featureToggle.strategies
                if (strategies.isNullOrEmpty()) {
                    false
                } else {
                    remoteConfig.isAvailableInCountry(
                        featureToggle,
                        clientService.retrieveModel().countryOfResidence ?: ""
                    )
                }
            } else {
                false
            }
        advanceTask()
    }

    /**
     * Uses the same four checks as the markets flag. The result chooses the next step in
     * advanceTask.
     */
    private fun onPeerToPeerRcReceived(featureToggle: FeatureToggle) {
        peerToPeerRcEnabled =
            if (featureToggle.enabled == true && remoteConfig.isEnabled(featureToggle)) {
                val strategies = featureToggle.strategies
                if (strategies.isNullOrEmpty()) {
                    false
                } else {
                    remoteConfig.isAvailableInCountry(
                        featureToggle,
                        clientService.retrieveModel().countryOfResidence ?: ""
                    )
                }
            } else {
                false
            }
        advanceTask()
    }

    /**
     * Shows a service alert only if the toggle is enabled, has strategies, passes the repeat rule
     * and is available in the client's country. Every path that shows no alert advances
     * immediately.
     */
    private fun onServiceAlertReceived(featureToggle: FeatureToggle) {
        if (featureToggle.enabled != true || !remoteConfig.isEnabled(featureToggle)) {
            advanceTask()
            return
        }
        val strategies = featureToggle.strategies
        if (strategies.isNullOrEmpty()) {
            advanceTask()
            return
        }
        val strategy = strategies.firstOrNull {
            it.name == "message_settings"
        }
        val frequency = strategy?.parameters?.frequency
        val sticky = frequency == "sticky"
        val once = frequency == "once"
        val messageId = strategy?.parameters?.messageId
        // True only for a non-null id that differs from the stored one, so a missing message id
        // never counts as new.
        val messageIdHasChanged = messageId != null && messageId != persistentStore.getMessageId()
        val countryOfResidence = clientService.retrieveModel().countryOfResidence ?: ""
        // "once" alerts show again only for a new message id, the others once per app process
        val showAlert = if (once) {
            if (!sticky && messageIdHasChanged) {
                persistentStore.setMessageId(messageId!!)
                true
            } else false
        } else {
            // Compares against the stored process id. For example, with 1234 stored and a current
            // pid of 1234 the alert is skipped; after a restart with pid 5678 it shows and 5678 is
            // stored.
            val currentId = Process.myPid()
            val showWithID = persistentStore.getPid() != currentId
            if (showWithID) {
                persistentStore.setPid(currentId)
                true
            } else false
        }

        // The id or pid is already stored at this point, so an alert that fails the country check
        // is still marked as shown.
        if (showAlert && remoteConfig.isAvailableInCountry(featureToggle, countryOfResidence)) {
            showServiceAlert(featureToggle)
        } else {
            advanceTask()
        }

    }

    /**
     * Starts the step currently held in currentTask. With FINISHED it navigates to the dashboard
     * instead of fetching.
     */
    private fun runTask() = when (currentTask) {
        CurrentTask.FETCH_ACCOUNTS -> fetchAccounts()
        CurrentTask.FETCH_CLIENT -> fetchClient()
        CurrentTask.FETCH_ANALYTICS_CLIENT_INFO -> fetchClientInfo()
        CurrentTask.FETCH_PAYMENT_INSTRUMENTS -> fetchPaymentInstruments()
        CurrentTask.FETCH_CARD_COUNTRIES -> fetchCardCountries()
        CurrentTask.FETCH_ALERTS -> fetchAlerts()
        CurrentTask.FETCH_P2P_RC_ENABLED -> fetchPeerToPeerRcEnabled()
        // The feature service reports the backend peer-to-peer result through this callback, which
        // stores it and advances.
        CurrentTask.FETCH_P2P_BE_ENABLED -> featureService.checkP2pPayments {
            onPeerToPeerFeatureRecieved(
                it
            )
        }
        CurrentTask.FETCH_MARKETS_ENABLED -> fetchMarketsEnabled()
        CurrentTask.FETCH_CARD_PROMPT_DELAY -> fetchCardPromptDelay()
        CurrentTask.SEND_ANALYTICS_IDS -> sendAnalyticsIds()
        CurrentTask.FINISHED -> navigateToDashboard()
    }

    /**
     * Two steps branch; every other step follows getNext, then the new step runs. For example, a
     * client that is not FULL goes from FETCH_ANALYTICS_CLIENT_INFO straight to FETCH_ALERTS,
     * skipping payment instruments and card countries.
     */
    private fun advanceTask() {
        when (currentTask) {
            CurrentTask.FETCH_ANALYTICS_CLIENT_INFO -> {
                currentTask =
                    if (clientStatus == ClientStatus.FULL) {
                        CurrentTask.FETCH_PAYMENT_INSTRUMENTS
                    } else {
                        CurrentTask.FETCH_ALERTS
                    }
            }
            CurrentTask.FETCH_P2P_RC_ENABLED -> {
                currentTask =
                    if (peerToPeerRcEnabled) {
                        CurrentTask.FETCH_P2P_BE_ENABLED
                    } else {
                        CurrentTask.FETCH_MARKETS_ENABLED
                    }
            }
            else -> {
                val next = currentTask.getNext(currentTask)
                currentTask = next
            }
        }
        runTask()
    }

    /**
     * A toggle missing its title or message shows nothing and advances. Otherwise the chain
     * advances only from the alert's callback.
     */
    private fun showServiceAlert(featureToggle: FeatureToggle) {
        if (featureToggle.title.isNullOrEmpty() || featureToggle.message.isNullOrEmpty()) {
            advanceTask()
        } else {
            alertService.showMessageAlert(
                featureToggle.title,
                featureToggle.message
            ) {
                advanceTask()
            }
        }
    }

    /**
     * Passes all collected fields to the dashboard. defaultCurrencyString and clientStatus must be
     * set by now, or reading them throws.
     */
    private fun navigateToDashboard() {
        navigation.showDashboard(
            accounts,
            paymentInstruments,
            defaultCurrencyString,
            clientStatus,
            peerToPeerEnabled,
            marketsEnabled
        )
    }

    /**
     * Starts the chain from its first step.
     */
    override fun attach() {
        fetchAccounts()
    }

    /**
     * Reruns whichever step last failed or stopped, without resetting earlier results.
     */
    override fun retry() {
        runTask()
    }

    /**
     * A disposed CompositeDisposable also disposes any subscription added to it later.
     */
    override fun destroy() {
        disposables.dispose()
        view = null
    }
}
