/*
 * Drives the amount step of a peer-to-peer send by loading which currencies the feature allows,
 * then a balance and an exchange rate for the chosen currency, and enabling checkout only for a
 * valid amount. The flow starts in start(), which asks for client feature settings and falls back
 * to global settings if that request fails. Either settings response goes to
 * applyFeatureCurrencies, which narrows the currency list, selects a currency through
 * onCurrencySelected (which starts fetchRate) and then fetches accounts. Every handler reads the
 * shared model from peerToPeerService, changes it and writes it back, so later steps see earlier
 * edits.
 */
package com.calvetia.calvetia.send.amount

import com.calvetia.calvetia.AccountsError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.RateError
import com.calvetia.calvetia.toAccountsError
import com.calvetia.calvetia.toRateError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.clientfeaturesettings.ClientFeatureSettingsResponse
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.systemsettings.SettingsCurrency
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.send.currenciesadapter.PeerToPeerCurrenciesData
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.util.BigDecimalLocalisedCreator
import com.calvetia.calvetia.util.ExchangeCalculatorUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * The view is nullable and every call on it uses a safe call, so callbacks that arrive with no
 * view set do nothing on screen.
 */
internal class PeerToPeerAmountPresenterImpl(private var view: PeerToPeerAmountView?,
                                             private var peerToPeerService: PeerToPeerService,
                                             private val navigation: RootNavigationService,
                                             private val remoteService: RemoteService,
                                             private val currencyService: CurrencyService,
                                             private val localeService: LocaleService,
                                             private val dialogService: DialogService,
                                             private val analyticsService: AnalyticsService) : PeerToPeerAmountPresenter {

    /**
     * Holds the subscription of every remote call made by this presenter.
     */
    private val disposables = CompositeDisposable()
    /**
     * The most recent rate that arrived, reused by onAmountChanged to recompute the converted
     * amount without a new request; while it is null, typing updates the model but shows no
     * conversion.
     */
    private var lastRate: Rate? = null
    /**
     * The current rate subscription; fetchRate removes it from disposables before subscribing
     * again, and CompositeDisposable.remove also disposes it, so a rate for a previous currency
     * cannot arrive late.
     */
    private var rateDisposable: Disposable? = null

    /**
     * Empty until onAccountsLoaded replaces it, so updateBalance finds no matching account before
     * then.
     */
    private var accounts = arrayListOf<AccountResponse>()
    /**
     * The raw available balance of the account in the model's currency; it is parsed with
     * BigDecimal's constructor rather than the localised parser, and while it is blank
     * validateAmount keeps checkout disabled.
     */
    private var availableBalance = ""
    /**
     * Stays null until a settings response lists "sendp2p" currencies, and keeps its previous
     * value when a later response lists none.
     */
    private var settingsCurrencies: List<SettingsCurrency?>? = null
    /**
     * Built once, with the selected flag set from the model's currency at construction time;
     * applyFeatureCurrencies only filters it, never rebuilds it.
     */
    private var currencyItems: List<PeerToPeerCurrenciesData> = currencyService.getCurrencies().map {
        PeerToPeerCurrenciesData(it.getDisplayName(), it == peerToPeerService.retrieveModel().currency, it.getCode())
    }

    /**
     * Parses amounts written with the locale's monetary decimal and grouping separators, e.g.
     * "1,234.50" when those are '.' and ','.
     */
    private val numberCreator = BigDecimalLocalisedCreator(localeService.getMonetaryDecimalSeparator(), localeService.getGroupingSeparator())
    private val groupingSeparator: Char
    private val decimalSeparator: Char

    init {
        groupingSeparator = localeService.getGroupingSeparator()
        decimalSeparator = localeService.getMonetaryDecimalSeparator()
    }

    override fun start() {
        fetchClientFeatures()
        val model = peerToPeerService.retrieveModel()
        view?.showRecipient(model.recipientName, model.recipientEmail)
        view?.setHint(model.recipientName)
        peerToPeerService.updateModel(model)
    }

    override fun getGroupingSeparator(): Char = groupingSeparator

    override fun getDecimalSeparator(): Char = decimalSeparator

    /**
     * A blank field is stored as "0", so the amount is never empty after an edit.
     */
    override fun onAmountChanged(amountString: String) {
        val newAmount = if (amountString.isBlank()) {
            "0"
        } else {
            amountString
        }
        // An amount typed as ".5" with '.' as the decimal separator is stored as "0.5" so the
        // localised parser receives a leading digit.
        val newAmount2 = if (newAmount.startsWith(decimalSeparator)) "0$newAmount" else newAmount

        // The model is read, changed and written back; other handlers also re-read it, so this
        // write must happen before validateAmount.
        val model = peerToPeerService.retrieveModel()
        model.amount = newAmount2
        peerToPeerService.updateModel(model)

        lastRate?.let { updateApproxAmount(it) }
        validateAmount()
    }

    /**
     * The position indexes currencyService.getCurrencies(), and applyFeatureCurrencies relies on
     * that when it selects position 0 or the index of the current currency.
     */
    override fun onCurrencySelected(currencyPosition: Int) {
        val model = peerToPeerService.retrieveModel()
        model.currency = currencyService.getCurrencies()[currencyPosition]
        // The limits message is empty when settings have not loaded yet or do not list this
        // currency.
        val currencyObject = settingsCurrencies?.firstOrNull { it?.code == model.currency.getCode() }

        model.limitsMessage = currencyObject?.limitsMessage ?: ""

        // Additional checks to ensure the number of digits after the decimal point does not exceed 2
        val sections = model.amount.split(decimalSeparator)
        // The extra digits are cut, not rounded: "12.345" becomes "12.34". Only the first two
        // parts are used, so "1.2.3" keeps its "2" and stays unchanged.
        sections.let {
            if (it.size > 1) {
                val decimalPart = it[1]
                if (decimalPart.length > 2) {
                    model.amount = it[0] + decimalSeparator + decimalPart.take(2)
                }
            }
        }

        // Saved before fetchRate, updateBalance and validateAmount, because each of them reads the
        // model again.
        peerToPeerService.updateModel(model)
        fetchRate()
        updateBalance()
        view?.hideCurrencyList()
        validateAmount()
    }

    override fun onMessageChanged(message: String) {
        val model = peerToPeerService.retrieveModel()
        model.message = message
        peerToPeerService.updateModel(model)
        validateAmount()
    }

    override fun onContinue() {
        navigation.showPeerToPeerReview()
    }

    /**
     * Three cases: when the model's currency equals the selected one there is nothing to convert;
     * when the rate names neither side as the model's currency (a rate kept from an earlier
     * currency) the approximation is cleared without touching the view; otherwise the amount is
     * converted and shown in the selected currency's format.
     */
    private fun updateApproxAmount(rate: Rate) {
        val model = peerToPeerService.retrieveModel()
        if (model.currency.getCode() != currencyService.getSelectedCurrency().getCode()) {
            if (rate.base != model.currency.getCode() && rate.quote != model.currency.getCode()) {
                model.approxAmount = ""
            } else {
                val approxAmount = convertedAmountString(rate)
                val amount = approxAmount.formatCurrency(currencyService.findCurrency(currencyService.getSelectedCurrency().getCode()))
                model.approxAmount = amount
                view?.setAmount(amount)
            }
        } else {
            model.approxAmount = ""
            view?.hideConvertedAmount()
        }
        peerToPeerService.updateModel(model)
    }

    /**
     * From updateApproxAmount the last argument is always false, since it only gets here when the
     * two codes differ. toPlainString keeps the result free of exponent notation, e.g. 1E+3
     * becomes "1000".
     */
    private fun convertedAmountString(rate: Rate): String {
        val model = peerToPeerService.retrieveModel()
        val amount = ExchangeCalculatorUtil().convertAmount(
            CurrencyType.findByCode(model.currency.getCode()),
            numberCreator.parseLocalised(model.amount),
            rate, model.currency.getCode() == currencyService.getSelectedCurrency().getCode())
        return amount.toPlainString()
    }

    /**
     * When no account matches the currency, an empty balance is shown unformatted and
     * availableBalance becomes blank, which keeps checkout disabled.
     */
    private fun updateBalance() {
        val model = peerToPeerService.retrieveModel()
        val account = accounts.find { it.currency == model.currency.getCode() }
        val balance = account?.balance?.available.orEmpty().run {
            if (isNotEmpty()) formatCurrency(currencyService.findCurrency(model.currency.getCode())) else this
        }
        view?.showBalance(model.currency, model.amount, balance)
        availableBalance = account?.balance?.available ?: ""
    }

    /**
     * Checkout is enabled only when 0 < amount <= available balance. For example, "0" disables it,
     * and an amount of 150 against a balance of 100 disables it and shows the keypad instruction.
     * The message counter is counted from 50, so a 12-character message shows "38 characters
     * remaining".
     */
    private fun validateAmount() {
        view?.hideKeypadInstruction()
        val model = peerToPeerService.retrieveModel()
        if (model.amount.isNotBlank() && availableBalance.isNotBlank()) {
            val amount = numberCreator.parseLocalised(model.amount)
            if (amount <= BigDecimal(availableBalance)) {
                if (amount > BigDecimal.ZERO) {
                    view?.enableCheckout()
                } else {
                    view?.disableCheckout()
                }
            } else {
                view?.disableCheckout()
                view?.showKeypadInstruction()
            }
        } else {
            view?.disableCheckout()
        }
        if (model.message.isNotBlank()) {
            view?.showMessage("${50 - model.message.length} characters remaining")
        } else {
            view?.clearMessage()
        }
    }

    /**
     * The progress indicator shown here is hidden by the global settings error, by the rate
     * callbacks or by the accounts callbacks. NetworkUnavailableException is caught around the
     * call itself because it is thrown while the request is built, not delivered to the error
     * callback.
     */
    private fun fetchClientFeatures() {
        view?.showExchangeProgress()
        try {
            disposables.add(remoteService.getClientFeatureSettings()
                .subscribe(::onClientFeatureSettings, ::onClientFeatureSettingsError))
        } catch (ex: NetworkUnavailableException) {
            analyticsService.trackError(
                    "p2p",
                    null,
                    R.string.network_error_no_connection
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Any failure of the client feature request falls back to global settings rather than ending
     * the flow.
     */
    private fun onClientFeatureSettingsError(throwable: Throwable) {
        "Error fetching client feature settings, will try global settings".logErrorMessage(TAG)
        throwable.printStackTrace()

        fetchGlobalSettings()
    }

    /**
     * The default flag is true only for the exact string "true". If no "sendp2p" feature is
     * present, settingsCurrencies keeps its earlier value.
     */
    private fun onClientFeatureSettings(data: ClientFeatureSettingsResponse?) {
        data?.features?.find { it?.id == "sendp2p" }?.currencies?.let { currencies ->
            settingsCurrencies = currencies.map {
                SettingsCurrency(it?.default == "true", it?.code, it?.name, it?.minAmount, it?.limitsMessage)
            }
        }

        // Runs even when no currencies were found, so the flow still reaches fetchAccounts.
        applyFeatureCurrencies(settingsCurrencies)
    }

    private fun fetchGlobalSettings() {
        try {
            disposables.add(remoteService.getSettings()
                    .subscribe(::onGlobalSettings, ::onGlobalSettingsError))
        } catch (ex: NetworkUnavailableException) {
            analyticsService.trackError(
                    "p2p",
                    null,
                    R.string.network_error_no_connection
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onGlobalSettingsError(throwable: Throwable) {
        "Error fetching global settings".logErrorMessage(TAG)
        throwable.printStackTrace()
        view?.hideExchangeProgress()
        analyticsService.trackError(
                "p2p",
                null,
                R.string.dialog_server_unavailable_title
        )
        dialogService.showServerUnavailable(view)
    }

    /**
     * Global settings already hold SettingsCurrency items, so they are stored as they are.
     */
    private fun onGlobalSettings(data: SettingsResponse?) {
        val features = data?.features?.find { it?.id == "sendp2p" }?.currencies
        features?.let { settingsCurrencies = it }

        applyFeatureCurrencies(settingsCurrencies)
    }

    /**
     * With a null or empty list, applyCodes is empty. The currency service is then configured with
     * no codes, the adapter list is emptied and no currency is selected, but accounts are still
     * fetched.
     */
    private fun applyFeatureCurrencies(featureCurrencies: List<SettingsCurrency?>?) {
        val model = peerToPeerService.retrieveModel()
        val settingsCurrency = featureCurrencies?.find { it?.code == model.currency.getCode() }
        model.limitsMessage = settingsCurrency?.limitsMessage ?: ""
        peerToPeerService.updateModel(model)
        val applyCodes = featureCurrencies?.map { it?.code } ?: mutableListOf()
        // Keeps the order of currencyService.getCurrencies() rather than the order sent by the server,
        // so adapter positions line up with onCurrencySelected indices.
        val applyList = currencyService.getCurrencies().filter { applyCodes.contains(it.getCode()) }
        currencyService.configure(applyList.map { it.getCode() }, currencyService.getSelectedCurrency().getCode())
        currencyItems = currencyItems.filter { applyCodes.contains(it.code) }
        // Limit available currencies, if none selected, select first one
        view?.showCurrencies(currencyItems)
        // When the model's currency is not in the settings, the first allowed currency is
        // selected. Otherwise the current one is selected again, so its limits message, rate and
        // balance are refreshed.
        if (applyList.isNotEmpty()) {
            if (settingsCurrency == null) onCurrencySelected(0) else onCurrencySelected(currencyService.getCurrencies().indexOf(model.currency))
        }

        // Accounts are fetched after the currency is settled, so onAccountsLoaded shows the
        // balance of the final currency.
        fetchAccounts()
    }

    private fun fetchAccounts() {
        try {
            disposables.add(remoteService.getAccounts()
                .subscribe(::onAccountsLoaded, ::handleAccountsError))
        } catch (ex: NetworkUnavailableException) {
            analyticsService.trackError(
                "p2p",
                null,
                R.string.network_error_no_connection
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * No rate is requested when the model's currency matches the selected currency; only the
     * converted amount is hidden.
     */
    private fun fetchRate() {
        val model = peerToPeerService.retrieveModel()
        if (model.currency.getCode() == currencyService.getSelectedCurrency().getCode()) {
            model.approxAmount = ""
            view?.hideConvertedAmount()
            return
        }
        view?.showExchangeProgress()
        rateDisposable?.let { disposables.remove(it) }
        try {
            // Each SocketTimeoutException causes an immediate retry, and any other error is
            // rethrown inside map, which ends the stream with that error. The 4-second timeout
            // applies to the retry-signal stream, so a request that gets no response and no
            // timeout within 4 seconds of the start or of the last retry fails with a
            // TimeoutException.
            disposables.add(remoteService.getRate(currency1 = currencyService.getSelectedCurrency(),
                        currency2 = Currency(model.currency.getCode()))
                    .retryWhen { observable -> observable.map { if (it is SocketTimeoutException) it else throw it }.timeout(4L, TimeUnit.SECONDS) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({
                        view?.hideExchangeProgress()
                        // Kept so later amount edits can convert with this rate.
                        lastRate = it
                        updateApproxAmount(it)
                    }, {
                        view?.hideExchangeProgress()
                        handleRateError(it)
                    }).also { rateDisposable = it })
        } catch (ex: NetworkUnavailableException) {
            analyticsService.trackError(
                "p2p",
                null,
                R.string.network_error_no_connection
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * When rateError is null, the server-unavailable dialog is shown. Both authentication errors
     * lead to a forced logout, and RateError values not listed are ignored. Exceptions thrown
     * while mapping the error are shown as server unavailable only for UnknownHostException and
     * SocketTimeoutException; any other is rethrown.
     */
    private fun handleRateError(throwable: Throwable) {
        try {
            val httpErrorStatusCode = throwable.processHttpError()?.first
            val rateError = httpErrorStatusCode?.toRateError()

            when (rateError) {
                null -> dialogService.showServerUnavailable(view)
                RateError.NOT_AUTHENTICATED -> {
                    analyticsService.trackError(
                        "p2p",
                        2005,
                        null
                    )
                    navigation.showLogout(true)
                }
                RateError.INVALID_CURRENCY -> {
                    analyticsService.trackError(
                        "p2p",
                        3011,
                        R.string.dialog_server_unavailable_title
                    )
                    "Currency invalid".logError(TAG, throwable)
                    dialogService.showServerUnavailable(view)
                }
                RateError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError(
                        "p2p",
                        4001,
                        R.string.dialog_blocked_account_content_address
                    )
                    navigation.showBlockedAccount()
                }
                RateError.SESSION_TOKEN_INVALID -> {
                    analyticsService.trackError(
                        "p2p",
                        1002,
                        null
                    )
                    navigation.showLogout(true)
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            if (e is UnknownHostException || e is SocketTimeoutException) {
                analyticsService.trackError(
                    "p2p",
                    null,
                    R.string.dialog_server_unavailable_title
                )
                dialogService.showServerUnavailable(view)
                return
            }

            throw e
        }
    }

    /**
     * The list is cast to ArrayList, so the remote layer must deliver an ArrayList instance. The
     * balance and validation are redone because availableBalance was blank until now.
     */
    private fun onAccountsLoaded(accounts: List<AccountResponse>) {
        view?.hideExchangeProgress()
        this.accounts = accounts as ArrayList<AccountResponse>
        updateBalance()
        validateAmount()
    }

    /**
     * Only NOT_AUTHENTICATED and BLOCKED_ACCOUNT are acted on; any other status, or none, just
     * leaves the progress hidden. Mapping exceptions are handled the same way as in
     * handleRateError.
     */
    private fun handleAccountsError(throwable: Throwable) {
        view?.hideExchangeProgress()
        try {
            val httpErrorStatusCode = throwable.processHttpError()?.first
            val accountsError = httpErrorStatusCode?.toAccountsError()

            when (accountsError) {
                AccountsError.NOT_AUTHENTICATED -> {
                    analyticsService.trackError(
                        "p2p",
                        2005,
                        R.string.dialog_insecure_logout_content
                    )
                    view?.showAmountCannotBeZero()
                    navigation.showLogout(true)
                }
                AccountsError.BLOCKED_ACCOUNT -> {
                    analyticsService.trackError(
                        "p2p",
                        4001,
                        R.string.dialog_blocked_account_content_address
                    )
                    navigation.showBlockedAccount()
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            if (e is UnknownHostException || e is SocketTimeoutException) {
                analyticsService.trackError(
                    "p2p",
                    null,
                    R.string.dialog_server_unavailable_title
                )
                dialogService.showServerUnavailable(view)
                return
            }

            throw e
        }
    }

    /**
     * Log tag used with the error messages written by this presenter.
     */
    companion object {
        private const val TAG = "PeerToPeerAmountPresenterImpl"
    }

}
