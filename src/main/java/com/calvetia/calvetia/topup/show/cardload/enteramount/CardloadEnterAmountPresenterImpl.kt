/*
 * Drives the screen where the user enters a card load amount. On start it shows the loading screen
 * and runs a chain of fetches: the remote config toggle, accounts, global settings, allowances and
 * then fees. Each success handler stores its data, advances currentTask and starts the next step,
 * and the fee handler hides the loading screen. setAmount and selectPreset then read the stored
 * settings, allowances and fees to check the amount against the minimum and the allowance limit,
 * recompute the fee and the amount due, and enable or disable Continue. When the country toggle is
 * off, the accounts and settings steps are skipped and only the default currency is offered.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount

import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.goldredemption.GoldRedemptionController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.fee.CardLoadFee
import com.calvetia.calvetia.remote.fee.FeeResponse
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.stripe.Allowance
import com.calvetia.calvetia.remote.stripe.StripeCardLoadAllowances
import com.calvetia.calvetia.remote.systemsettings.SettingsCurrency
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyUtil
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.topup.show.cardload.enteramount.adapter.CardloadCurrenciesData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeFetchSourcesSuccess
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

/**
 * view is nullable and set to null in destroy, so every view update goes through ?. and is skipped
 * once the screen is gone.
 */
internal class CardloadEnterAmountPresenterImpl(
    private var view: CardloadEnterAmountView?,
    private val stripeService: StripeService?,
    private val navigationService: RootNavigationService,
    private val remote: RemoteService,
    private val remoteConfig: RemoteConfigService,
    private val clientService: ClientService,
    private val loadingScreenService: LoadingScreenService,
    private val defaultCurrency: Currency,
    private val dialogService: DialogService,
    private val currencyService: CurrencyService,
    private val errorHandlerService: ErrorHandlerService,
    private val analyticsService: AnalyticsService
) : CardloadEnterAmountPresenter {

    private val disposables = CompositeDisposable()
    /**
     * Set by the fetchSources callback in loadAllowanceForCurrency; showConfirmation navigates
     * only when it is non-null.
     */
    private var stripePaymentData: StripePaymentMethodData? = null
    private var stripeCardLoadAllowances: StripeCardLoadAllowances? = null
    /**
     * Currency entries of the cardload feature from settings; stays null when the country toggle
     * is off, so the minimum is then zero.
     */
    private var globalSetting: List<SettingsCurrency?>? = null

    private var cardLoadFees: List<CardLoadFee?>? = null
    /**
     * Only passed to showCurrencies as the highlighted default; falls back to defaultCurrency when
     * settings mark none.
     */
    private var preferredCurrency: Currency? = null
    /**
     * Starts as defaultCurrency, not preferredCurrency, and changes only in selectPreset, so
     * minimum, allowance and fee follow the injected default until the user picks a row.
     */
    private var selectedCurrency: Currency = defaultCurrency

    private var minCardloadValue: BigDecimal = BigDecimal.ZERO
    private var compatibleAllowance: Allowance? = null
    /**
     * Deposit plus fees, computed in updateFee and passed to confirmation together with the
     * deposit and fees.
     */
    private var currentAmountDue: BigDecimal = BigDecimal.ZERO
    private var currentDepositAmount: BigDecimal = BigDecimal.ZERO
    private var currentFees: BigDecimal = BigDecimal.ZERO
    /**
     * Stays empty when the toggle is off, because the accounts step is then skipped.
     */
    private var remoteAccounts: List<AccountResponse> = arrayListOf()
    /**
     * Rows shown in the currency picker; selectPreset indexes into it by position.
     */
    private var currencyListData: ArrayList<CardloadCurrenciesData> =
        arrayListOf()

    /**
     * Step of the load chain to run next; each success handler advances it and calls
     * runCurrentTask, so retry() reruns the step that was pending.
     */
    private var currentTask: CurrentTask =
        CurrentTask.FETCH_REMOTE_CONFIG
    /**
     * False until the remote config arrives, and it decides whether the accounts and settings
     * steps do real fetches.
     */
    private var enabledInCountry = false

    /**
     * Continue stays disabled until setAmount finds a valid amount, and the loading screen stays
     * up until the fee step completes.
     */
    override fun start() {
        view?.disableContinue()
        loadingScreenService.showLoadingScreen(true)
        runCurrentTask()
    }

    /**
     * Always returns true, after asking navigation to show the dashboard loading state.
     */
    override fun canContinue(): Boolean {
        navigationService.showDashboardLoading()
        return true
    }

    override fun retry() {
        runCurrentTask()
    }

    /**
     * Does nothing when no payment method has been found yet.
     */
    override fun showConfirmation() {
        stripePaymentData?.let { data ->
            navigationService.showCardLoadConfirmation(
                currentAmountDue,
                selectedCurrency,
                currentFees,
                currentDepositAmount,
                data
            )
        }
    }

    override fun destroy() {
        // Disposing cancels the pending fetch subscriptions, so their handlers no longer advance
        // the chain.
        disposables.dispose()
        view = null
    }

    override fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    override fun submit() {
        view?.clearAmountError()

    }

    override fun setAmount(amount: String) {
        val input = if (amount.isEmpty()) "0" else amount

        // The minimum and allowance are read again first, so the checks below have the last word
        // on the allowance line.
        updateMinimumAmount()

        var disableContinue = false
        // An amount that is not a plain decimal, like an empty field, is read as zero.
        currentDepositAmount = input.toBigDecimalOrNull() ?: BigDecimal.ZERO

        val value = currentDepositAmount
        // Example: with a minimum of 10, the input "5" shows the below-minimum message and
        // disables Continue.
        if (value < minCardloadValue) {
            disableContinue = true
            view?.showBelowMinimum()
        } else {
            view?.showAmountValid()
        }

        // The limit check applies only when an allowance matches the selected currency; e.g. a
        // limit of 500 with the input 600 shows exceeds-allowance and disables Continue.
        compatibleAllowance?.limit?.let {

            val amountLimitBigDecimal = BigDecimal(it)
            val allowance =
                CurrencyUtil.formatCurrency(selectedCurrency.getCode(), amountLimitBigDecimal.toDouble())

            if (value > amountLimitBigDecimal) {
                disableContinue = true
                view?.showExceedsAllowance(allowance, selectedCurrency.getCode())
            } else {
                view?.showAmountWithinAllowance(allowance, selectedCurrency.getCode())
            }
        }

        // Continue is enabled only when neither the minimum check nor the limit check failed.
        if (disableContinue) {
            view?.disableContinue()
        } else {
            view?.enableContinue()
        }

        // The fee is recomputed on every keystroke, so the fee shown always follows the current
        // deposit amount.
        updateFee()
    }

    override fun selectPreset(position: Int) {
        // The row label is looked up as the currency; position must be a valid index into
        // currencyListData.
        val currency = currencyListData[position].label
        selectedCurrency = currencyService.findCurrency(currency)
        // The amount checks in setAmount do not run here; updateFee recomputes the fee from the
        // last deposit amount in the new currency.
        updateMinimumAmount()
        updateFee()
    }

    override fun getCurrentMonth(): Int {
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    override fun goBack() {
        navigationService.showCardloadManageCards()
    }

    /**
     * Public so that retry can reach it as well; it runs only the step named by currentTask.
     */
    fun runCurrentTask() {
        when (currentTask) {
            CurrentTask.FETCH_REMOTE_CONFIG -> fetchRemoteConfig()
            CurrentTask.FETCH_ACCOUNTS -> fetchAccounts()
            CurrentTask.FETCH_GLOBAL_SETTINGS -> fetchGlobalSettings()
            CurrentTask.FETCH_ALLOWANCES -> fetchAllowances()
            CurrentTask.FETCH_FEES -> fetchFees()
            else -> {
            }
        }
    }


    private fun fetchRemoteConfig() {
        val rxSubscription = remoteConfig.getString("cardload_choose_currency")
            .subscribe { featureString ->
                handleRemoteConfig(featureString)
            }

        disposables.add(rxSubscription)
    }

    private fun handleRemoteConfig(featureString: String) {
        // The config string is parsed as JSON into a FeatureToggle.
        val feature: FeatureToggle = Gson().fromJson(
            featureString,
            FeatureToggle::class.java
        )

        val client = clientService.retrieveModel()
        // A missing country of residence is checked as an empty string.
        enabledInCountry =
            remoteConfig.isEnabledInCountry(feature, client.countryOfResidence ?: "")

        currentTask = CurrentTask.FETCH_ACCOUNTS
        runCurrentTask()
    }



    private fun fetchAccounts() {
        // With the toggle off, this step only advances to settings.
        if (enabledInCountry) {
            // The catch covers a NetworkUnavailableException thrown while the call is made; errors
            // delivered through the stream go to onAccountsError.
            try {
                val disposable =
                    remote.getAccounts().subscribe(
                        { data ->
                            onAccountsFetched(data)
                        },
                        { throwable ->
                            onAccountsError(throwable)
                        }
                    )

                this.disposables.add(disposable)
            } catch (e: NetworkUnavailableException) {
                // currentTask stays FETCH_ACCOUNTS here, so retry repeats this step.
                analyticsService.trackError("cardload", null, 2131886258)
                dialogService.showNetworkUnavailable(view)
            }
        } else {
            currentTask = CurrentTask.FETCH_GLOBAL_SETTINGS
            runCurrentTask()
        }
    }

    private fun onAccountsError(throwable: Throwable) {
        // The server-unavailable dialog appears only if handleGeneralError itself throws one of
        // these two exceptions; the task is not advanced, so retry refetches accounts.
        try {
            errorHandlerService.handleGeneralError(throwable, "cardload")
        } catch (e: UnknownHostException) {
            analyticsService.trackError("cardload", null, 2131886260)
            dialogService.showServerUnavailable(view)
        } catch (e: SocketTimeoutException) {
            analyticsService.trackError("cardload", null, 2131886260)
            dialogService.showServerUnavailable(view)
        }
    }

    private fun onAccountsFetched(data: List<AccountResponse>) {
        remoteAccounts = data
        currentTask = CurrentTask.FETCH_GLOBAL_SETTINGS
        runCurrentTask()
    }

    private fun fetchGlobalSettings() {
        if (enabledInCountry) {
            try {
                val disposable =
                    remote.getSettings().subscribe(
                        { data ->
                            onGlobalSettingsFetched(data)
                        },
                        { throwable ->
                            onGlobalSettingsError(throwable)
                        }
                    )

                this.disposables.add(disposable)
            } catch (e: NetworkUnavailableException) {
                analyticsService.trackError("cardload", null, 2131886258)

                dialogService.showNetworkUnavailable(view)
            }
        } else {
            // With the toggle off, the only row is the default currency's display name and
            // settings are not stored, so the minimum stays zero.
            currencyListData.add(CardloadCurrenciesData(defaultCurrency.getDisplayName(), false))
            preferredCurrency = defaultCurrency
            view?.showCurrencies(
                currencyListData,
                defaultCurrency
            )
            currentTask = CurrentTask.FETCH_ALLOWANCES
            runCurrentTask()
        }
    }

    /**
     * Only logs and delegates, with no server-unavailable dialog; the step stays pending for
     * retry.
     */
    private fun onGlobalSettingsError(throwable: Throwable) {
        "Error fetching global settings".logErrorMessage(GoldRedemptionController.getTag())
        throwable.printStackTrace()
        errorHandlerService.handleGeneralError(throwable, "cardload")
    }

    private fun onGlobalSettingsFetched(data: SettingsResponse?) {
        // A null response or a missing cardload feature leaves globalSetting and the row list
        // untouched, so the fallbacks below apply.
        val cardload = data?.features?.firstOrNull { featureModel ->
            featureModel?.id == "cardload"
        }

        cardload?.currencies?.let { currencyList ->
            globalSetting = currencyList
            currencyListData = arrayListOf()
            currencyList.forEach { currency ->
                if (currency?.default == true) {
                    preferredCurrency =
                        currencyService.findCurrency(
                            currency.code ?: ""
                        )
                }

                // A currency is offered only if the user holds an account in it and it is not
                // gold; e.g. settings EUR, GBP and a gold currency with accounts in EUR and the
                // gold one list only EUR.
                val accountExists = accountExists(currency?.code ?: "")
                if (accountExists && !currencyService.isGold(
                        currencyService.findCurrency(currency?.code ?: "")
                    )
                ) {
                    currencyListData.add(CardloadCurrenciesData(currency?.code ?: "", false))
                }
            }
        }

        // Ensures the picker is never empty by falling back to the default currency's display
        // name.
        if (currencyListData.size == 0) {
            currencyListData.add(CardloadCurrenciesData(defaultCurrency.getDisplayName(), false))
        }

        if (preferredCurrency == null) {
            preferredCurrency = defaultCurrency
        }

        preferredCurrency?.let {
            // preferredCurrency cannot be null at this point, because the check above assigns it.
            view?.showCurrencies(currencyListData, preferredCurrency!!)
        }

        currentTask = CurrentTask.FETCH_ALLOWANCES
        runCurrentTask()
    }


    private fun accountExists(currency: String): Boolean {
        // Matches the account's currency string exactly against the settings code.
        return remoteAccounts.any { it.currency == currency }
    }

    private fun fetchAllowances() {
        // An error leaves currentTask at FETCH_ALLOWANCES, so retry refetches allowances.
        disposables.add(
            remote.getCardLoadAllowances().subscribe(
                { data ->
                    onAllowancesFetched(data)
                },
                { throwable ->
                    onAllowancesError(throwable)
                })
        )
    }

    private fun onAllowancesFetched(allowances: StripeCardLoadAllowances) {
        stripeCardLoadAllowances = allowances
        // Runs before fees, so the allowance is set before updateMinimumAmount reapplies it.
        loadAllowanceForCurrency(selectedCurrency.getCode())
        currentTask = CurrentTask.FETCH_FEES
        runCurrentTask()
    }

    private fun onAllowancesError(throwable: Throwable) {
        errorHandlerService.handleGeneralError(throwable, "cardload")
    }

    /**
     * Last step of the chain; its success handler applies the minimum and ends the loading screen.
     */
    private fun fetchFees() {
        try {
            disposables.add(remote.getFees().subscribe(
                ::onFeesFetched,
                ::onFeesError)
            )
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError("cardload", null, 2131886258)
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onFeesError(throwable: Throwable) {
        try {
            errorHandlerService.handleGeneralError(throwable, "cardload")
        } catch (e: UnknownHostException) {
            analyticsService.trackError("cardload", null, 2131886260)
            dialogService.showServerUnavailable(view)
        } catch (e: SocketTimeoutException) {
            analyticsService.trackError("cardload", null, 2131886260)
            dialogService.showServerUnavailable(view)
        }
    }

    private fun onFeesFetched(feeResponse: FeeResponse) {
        val response = feeResponse.fee

        // A response without card load fees keeps cardLoadFees null, so updateFee then finds no
        // fee and treats it as zero.
        response?.cardLoad?.let { fees ->
            cardLoadFees = fees
        }

        updateMinimumAmount()
        // This is the only place in this class that hides the loading screen, so it stays up until
        // the fees have loaded.
        loadingScreenService.hideLoadingScreen()
    }

    /**
     * Through loadAllowanceForCurrency, every call also reapplies the allowance and starts a new
     * Stripe fetchSources request, and setAmount calls this on each change.
     */
    private fun updateMinimumAmount() {

        loadAllowanceForCurrency(selectedCurrency.getCode())

        // minimum card load value for global settings
        val currencyModel = globalSetting?.firstOrNull {
            it?.code == selectedCurrency.getCode()
        }

        // Example: a minAmount of 10 for the selected currency sets the minimum to 10; a currency
        // missing from settings gets zero.
        currencyModel?.minAmount?.let { minimum ->
            minCardloadValue = BigDecimal(minimum)
        } ?: run {
            minCardloadValue = BigDecimal.ZERO
        }

        val minCardloadFormatted =
            CurrencyUtil.formatCurrency(selectedCurrency.getCode(), minCardloadValue.toDouble())
        view?.showMinCardloadValue(minCardloadFormatted)
    }

    /**
     * A matching allowance is stored and shown formatted in the allowance's own currency.
     */
    private fun applyAllowance(allowance: Allowance?) {
        allowance?.let {
            this.compatibleAllowance = allowance
            val allowanceFormatted =
                CurrencyUtil.formatCurrency(
                    allowance.currency,
                    BigDecimal(allowance.limit).toDouble()
                )
            view?.showAllowance(allowanceFormatted, allowance.currency)
        } ?: run {
            // No allowance matches the currency, which includes the case where allowances are
            // not loaded yet; no allowance limit applies then.
            this.compatibleAllowance = null
        }
    }

    /**
     * Example: deposit 100 with percentage 2, fixed 0.5 and external 0.25 gives fees 2 + 0.5 +
     * 0.25 = 2.75 and amount due 102.75.
     */
    private fun updateFee() {
        val currency = selectedCurrency.getCode()

        // Only a fee where source and destination match the selected currency counts; with no such
        // fee the fee is zero and the deposit is the amount due.
        val fee: CardLoadFee? = cardLoadFees?.firstOrNull { fee ->
            fee?.sourceCurrency == currency && fee?.destinationCurrency == currency
        }

        if (fee == null) {
            currentFees = BigDecimal.ZERO
            currentAmountDue = currentDepositAmount
            view?.hideFee()
            return
        }

        try {
            val deposit = currentDepositAmount
            // Dividing by 100 always gives a terminating decimal, so divide needs no rounding
            // mode.
            currentFees = deposit * (BigDecimal(fee.percentage).divide(BigDecimal(100)))
            currentFees += BigDecimal(fee.fixed)
            currentFees += BigDecimal(fee.external)

            currentAmountDue = deposit + currentFees
            val feeFormatted = CurrencyUtil.formatCurrency(currency, currentFees.toDouble())
            view?.showFee(feeFormatted)
        } catch (ex: Exception) {
            "Something went wrong".logErrorMessage(CardloadEnterAmountPresenterImpl::class.java.simpleName)
        }
    }

    private fun loadAllowanceForCurrency(currency: String) {
        // set the allowance for the currency
        val allowance =
            stripeCardLoadAllowances?.allowances?.firstOrNull { allowance ->
                allowance.currency == currency
            }

        applyAllowance(allowance)

        // Prepopulate the payment method
        stripeService?.fetchSources(
            successCallback = { result ->
                if (result is StripeFetchSourcesSuccess) {
                    // Prefers the source whose id matches the default source id, else the first
                    // source; an empty list sets stripePaymentData to null.
                    val payment =
                        result.sources.firstOrNull { it.id == result.defaultSourceId } ?: result.sources.firstOrNull()
                    this.stripePaymentData = payment
                    payment?.let { data -> view?.showPaymentMethod(data) }
                }

            },
            errorCallback = { code, message ->
                analyticsService.trackError(
                    "cardload",
                    code,
                    null,
                    Pair("message", message ?: ""),
                    Pair("notes", "Nothing is shown to the user")
                )
                ("Stripe Error Creating Customer Session code: " + code + ", message: " + message)
                    .logErrorMessage("CardLoadController")
            }
        )
    }

    /**
     * Declared in chain order; runCurrentTask maps each value to its fetch.
     */
    private enum class CurrentTask {
        FETCH_REMOTE_CONFIG,
        FETCH_ACCOUNTS,
        FETCH_GLOBAL_SETTINGS,
        FETCH_ALLOWANCES,
        FETCH_FEES
    }

}
