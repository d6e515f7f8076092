/*
 * Wraps each ApiService call behind the RemoteService contract, usually first asking
 * NetworkService whether the network is unavailable and throwing NetworkUnavailableException if
 * so. For credentials (password, SMS code, passcode, card PIN access), the raw secret is first
 * turned into a derived value (pwdk, otpk, pask, or a MAC) using the email, store.deviceId or a
 * server-supplied r1, and only that value is sent. Multi-step flows such as createClient,
 * initialiseWithKey, changePassword and getCustomerSupport chain Singles with flatMap or zipWith,
 * so each later request starts only after the earlier one succeeds, and any error ends the chain.
 */
package com.calvetia.calvetia.remote

import com.calvetia.calvetia.extension.deriveDidKey
import com.calvetia.calvetia.extension.deriveDidKeyHashed
import com.calvetia.calvetia.extension.derivePbkdf2FromEmail
import com.calvetia.calvetia.extension.derivePbkdf2Lowercase
import com.calvetia.calvetia.profile.detail.ProfileDetailViewModel
import com.calvetia.calvetia.remote.clientfeaturesettings.ClientFeatureSettingsResponse
import com.calvetia.calvetia.remote.clientnotifications.GetClientNotificationsResponse
import com.calvetia.calvetia.remote.clientsettings.ClientSettingsResponse
import com.calvetia.calvetia.remote.dashboard.LinkCardResponse
import com.calvetia.calvetia.remote.fee.FeeResponse
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.analytics.AnalyticsRequest
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.remote.model.card.ActivateCardResponse
import com.calvetia.calvetia.remote.model.card.BlockCardResponse
import com.calvetia.calvetia.remote.model.card.CancelCardResponse
import com.calvetia.calvetia.remote.model.client.AcceptTermsRequest
import com.calvetia.calvetia.remote.model.client.AddressRequest
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.client.CreateClientRequest
import com.calvetia.calvetia.remote.model.client.DetailsSubmittedRequest
import com.calvetia.calvetia.remote.model.client.GetClientResponse
import com.calvetia.calvetia.remote.model.client.PersonalDetailsRequest
import com.calvetia.calvetia.remote.model.fee.TransactionFee
import com.calvetia.calvetia.remote.model.initialise.InitialiseResponse
import com.calvetia.calvetia.remote.model.market.MarketRateHistoryResponse
import com.calvetia.calvetia.remote.model.market.MarketRateSummaryResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerPaymentRequest
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.profile.changepassword.ChangePasswordRequest
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.model.recipients.RecipientsResponse
import com.calvetia.calvetia.remote.model.statements.FromToDate
import com.calvetia.calvetia.remote.password.ForgotPasswordResponse
import com.calvetia.calvetia.remote.pincode.GetPinCodeResponse
import com.calvetia.calvetia.remote.stripe.StripeEphemeralKeyResponse
import com.calvetia.calvetia.remote.stripe.StripeUserRequest
import com.calvetia.calvetia.remote.systemsettings.CountriesResponse
import com.calvetia.calvetia.remote.systemsettings.SettingsCustomerSupport
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.remote.transfer.ConvertResponse
import com.calvetia.calvetia.remote.transfer.WithdrawalResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.session.SessionStore
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactions
import com.calvetia.calvetia.util.CryptoUtil
import com.calvetia.calvetia.util.UidUtil

import io.reactivex.Single

/**
 * SessionStore is read here only for deviceId, which is the second input to both the otpk and pask
 * derivations.
 */
class RemoteServiceImpl(
    private val store: SessionStore,
    private val apiService: ApiService,
    private val networkService: NetworkService
) : RemoteService {

    /**
     * The password itself never reaches apiService.login: derivePbkdf2FromEmail turns it into pwdk
     * using the email, and login is subscribed only once that Single emits, so a derivation error
     * means no login request is made.
     */
    override fun signIn(email: String, password: String): Single<SuccessResponse> =
        if (!networkService.isUnavailable()) {
            password.derivePbkdf2FromEmail(email)
                .flatMap { pwdk ->
                    apiService.login(email = email, pwdk = pwdk)
                }
        } else {
            // This is thrown while the method builds its result, before any Single exists, so
            // callers must catch it around the call itself; it never arrives through onError.
            throw NetworkUnavailableException("Error: Network not available")
        }

    /**
     * didk is sent unchanged here, whereas initialiseWithKey generates the id and derives the key
     * itself.
     */
    override fun initialise(didk: String): Single<InitialiseResponse> =
        if (!networkService.isUnavailable()) {
            apiService.initialise(didk)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }


    /**
     * There is no availability check, so an offline failure can only surface through the returned
     * Single's error path.
     */
    override fun updateNotificationSettings(notifications: Boolean, marketing: Boolean): Single<SuccessResponse> {
        return apiService.updateMarketingPreferences(notifications, marketing)
    }

    override fun validateDevice(smsCode: String): Single<SuccessResponse> =
        if (!networkService.isUnavailable()) {
            // otpk is derived from the SMS code with store.deviceId as second input, and only otpk
            // goes to verifyOtp.
            smsCode.derivePbkdf2Lowercase(store.deviceId)
                .flatMap { otpk ->
                    apiService.verifyOtp(otpk)
                }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getPinCode(
        uuid: String,
        passcode: String,
        r1: String,
        didk: String,
        maskedPan: String
    ): Single<GetPinCodeResponse> =
        if (!networkService.isUnavailable()) {
            // The request carries the card uuid plus the hmac built from maskedPan, passcode, r1
            // and didk, never the passcode itself.
            CryptoUtil.buildMaskedPanMac(maskedPan, passcode, r1, didk)
                .flatMap { hmac ->
                    apiService.getPinCode(hmac, uuid)
                }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun resetPassword(password: String, resetCode: String, email: String): Single<ForgotPasswordResponse> =
        if (!networkService.isUnavailable()) {
            // This uses the same derivation from password and email as signIn, and the resulting
            // pwdk is sent as newPwdk along with the reset code.
            password.derivePbkdf2FromEmail(email)
                .flatMap { pwdk ->
                    apiService.resetPassword(newPwdk = pwdk, resetCode = resetCode, email = email)
                }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getMarketRates(defaultCurrency: String): Single<List<MarketRateSummaryResponse>> {
        return apiService.getMarketRates(defaultCurrency)
    }

    override fun unblockCard(uuid: String): Single<BlockCardResponse> =
        if (!networkService.isUnavailable()) {
            apiService.unblockCard(uuid)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    /**
     * The PIN and expiry fields are forwarded as given; no derivation is applied, unlike the
     * passcode-based calls.
     */
    override fun activateCard(uuid: String, pin: String, expiryMonth: String, expiryYear: String): Single<ActivateCardResponse> =
        if (!networkService.isUnavailable()) {
            apiService.activateCard(uuid, pin, expiryMonth, expiryYear)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getBankLoads(): Single<BankLoadsResponse> =
        if (!networkService.isUnavailable()) {
            apiService.getBankLoads()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    /**
     * currency is passed as the CurrencyType value, not converted to a code string here.
     */
    override fun linkCard(paymentInstrumentId: String, currency: CurrencyType): Single<LinkCardResponse> =
        if (!networkService.isUnavailable()) {
            apiService.linkPaymentCard(paymentInstrumentId, currency)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun updatePersonalDetails(personalDetailsRequest: PersonalDetailsRequest): Single<SuccessResponse> =
        apiService.updatePersonalDetails(personalDetailsRequest)

    /**
     * amount stays a String and values is forwarded as-is, so this layer does no numeric parsing
     * or rounding.
     */
    override fun withdraw(currency: String, amount: String, values: Map<String, String>): Single<WithdrawalResponse> =
        if (!networkService.isUnavailable()) {
            apiService.withdraw(currency, amount, values)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun updateAddress(addressRequest: AddressRequest): Single<SuccessResponse> =
        apiService.updateAddress(addressRequest)

    override fun verifyPasscode(passcode: String): Single<SuccessResponse> =
        if (!networkService.isUnavailable()) {
            // pask is derived from the passcode and store.deviceId and then registered.
            // createClient ends with this call, and confirmPasscode uses the same derivation but
            // calls validatePasscode instead.
            passcode.deriveDidKeyHashed(store.deviceId)
                .flatMap { pask ->
                    apiService.registerDevice(pask)
                }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getAccounts(): Single<List<AccountResponse>> =
        if (!networkService.isUnavailable()) {
            apiService.getAccounts()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getStatements(): Single<List<FromToDate>> =
        apiService.getStatementDates()

    override fun getTransactionFee(currency1: Currency, currency2: Currency): Single<TransactionFee> =
        if (!networkService.isUnavailable()) {
            // Only the codes from getCode() are sent, so two Currency objects with equal codes
            // produce the same request.
            apiService.getTransactionFee(currency1.getCode(), currency2.getCode())
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    /**
     * validateDevice runs first, and pask is checked through authFromKey only after that succeeds.
     * The value emitted to the caller is authFromKey's response. pask is passed unchanged, so it
     * must already be derived.
     */
    override fun confirmDevice(pask: String, verificationCode: String): Single<SuccessResponse> =
        validateDevice(verificationCode)
            .flatMap { result ->
                val authResult = authFromKey(pask)
                return@flatMap authResult
            }

    override fun isNetworkAvailable(): Boolean {
        // This is the same test every guarded method uses, negated.
        return !networkService.isUnavailable()
    }

    override fun getMarketRateHistory(targetCurrency: String, compareCurrency: String, period: String, unit: String): Single<MarketRateHistoryResponse> =
        apiService.getMarketRateHistory(targetCurrency, compareCurrency, period, unit)

    override fun getClientStatus(): Single<ClientStatus> =
        apiService.getClient().map { ClientStatus.getStatusFromString(it.status) }

    override fun blockCard(uuid: String): Single<BlockCardResponse> =
        if (!networkService.isUnavailable()) {
            apiService.blockCard(uuid)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getTransactionsByUrl(url: String): Single<Transactions.Response> =
        if (!networkService.isUnavailable()) {
            // This fetches a transactions page addressed by url rather than by account id.
            apiService.getTransactionsPage(url)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getClient(): Single<GetClientResponse> =
        if (!networkService.isUnavailable()) {
            apiService.getClient()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getSettings(): Single<SettingsResponse> =
        if (!networkService.isUnavailable()) {
            apiService.getSettings()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun createCard(): Single<SuccessResponse> =
        apiService.requestNewCard()

    override fun requestPasswordReset(email: String): Single<ForgotPasswordResponse> =
        if (!networkService.isUnavailable()) {
            apiService.requestPasswordReset(email)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getClientId(): Single<String> =
        if (!networkService.isUnavailable()) {
            // Only the clientId field of the response is emitted.
            apiService.getClientId().map { it.clientId }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    // Returns null when the request carries no password.
    override fun createClient(createClientRequest: CreateClientRequest, passcode: String): Single<SuccessResponse>? {
        // Steps run strictly in order, each starting after the previous Single succeeds: derive
        // pdwk from the request's pwdk and email; derive pask from passcode and deviceId; create
        // the client; log in; then verifyPasscode. The caller receives verifyPasscode's response,
        // and a failure at any step stops the rest.
        return if (!networkService.isUnavailable()) {
            createClientRequest.pwdk?.let { pwdk ->
                pwdk.derivePbkdf2FromEmail(createClientRequest.email ?: "")?.flatMap { pdwk ->
                    val clientCreation = passcode.deriveDidKeyHashed(store.deviceId)
                        .flatMap { pask ->
                            val req = createClientRequest.copy(pwdk = pdwk)
                            apiService.createClient(req).flatMap {
                                // Login uses the same pdwk that was just sent to createClient.
                                apiService.login(email = createClientRequest.email ?: "", pwdk = pdwk).flatMap {
                                    // Because this runs inside flatMap, a
                                    // NetworkUnavailableException thrown by verifyPasscode at this
                                    // point is delivered to the subscriber as an error rather than
                                    // escaping to the caller.
                                    return@flatMap verifyPasscode(passcode = passcode)
                                }
                            }
                        }
                    return@flatMap clientCreation
                }
            }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }
    }

    override fun getProfileDetails(): Single<ProfileDetailViewModel> =
        if (!networkService.isUnavailable()) {
            apiService.getProfile().map {
                // The raw profile response is turned into the view model here, so callers never
                // see the response type.
                ProfileDetailViewModel.fromResponse(it)
            }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getCountryCodes(): Single<CountriesResponse> =
        if (!networkService.isUnavailable()) {
            apiService.getCountryCodes()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun acceptTerms(acceptTermsRequest: AcceptTermsRequest): Single<SuccessResponse> =
        apiService.acceptTerms(acceptTermsRequest)

    override fun initialiseWithKey(): Single<Pair<String, InitialiseResponse>> =
        if (!networkService.isUnavailable()) {
            // UidUtil.generateDeviceId is called on every invocation. The id goes to
            // initialiseFirst, and the response's data.r1 is combined with that same id by
            // deriveDidKey. The emitted pair holds the derived key first and the whole response
            // second. Nothing here writes the id to SessionStore.
            UidUtil.generateDeviceId().let { didk ->
                apiService.initialiseFirst(didk).flatMap {
                    didk.deriveDidKey(it.data.r1)
                        .map { didk2 ->
                            return@map Pair(didk2, it)
                        }
                }
            }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getBaseUrl(): String {
        // Base url state lives in apiService, so this and setBaseUrl need no network check.
        return apiService.getBaseUrl()
    }

    override fun getToken(): Single<String> =
        if (!networkService.isUnavailable()) {
            // This emits the email field of the profile response.
            apiService.getProfile().map { it.data.email }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun cancelCard(uuid: String): Single<CancelCardResponse> =
        if (!networkService.isUnavailable()) {
            apiService.cancelCard(uuid)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getCurrencyCodes(): Single<List<String>> =
        if (!networkService.isUnavailable()) {
            // A missing cardCountries or countries list yields an empty list, and null entries
            // become empty strings, so the list keeps the server's length; for example [GB, null]
            // becomes [GB, ""].
            apiService.getAppSettings().map { it.cardCountries?.countries?.map { x -> x ?: "" } ?: listOf() }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getFees(): Single<FeeResponse> =
        apiService.getFees()

    /**
     * The return type is inferred from apiService.getStripeCardLoadAllowances.
     */
    override fun getCardLoadAllowances() =
        if (!networkService.isUnavailable()) {
            apiService.getStripeCardLoadAllowances()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun sendAnalytics(analyticsRequest: AnalyticsRequest): Single<Any> =
        if (!networkService.isUnavailable()) {
            apiService.sendEvent(analyticsRequest)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    /**
     * The ephemeral key response is emitted unchanged.
     */
    override fun createStripeUser(stripeUserRequest: StripeUserRequest): Single<StripeEphemeralKeyResponse> =
        if (!networkService.isUnavailable()) {
            apiService.createStripeEphemeralKey(stripeUserRequest).map {
                return@map it
            }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getClientFeatureSettings(): Single<ClientFeatureSettingsResponse> =
        apiService.getClientFeatureSettings()


    override fun updateDetailsSubmitted(detailsSubmittedRequest: DetailsSubmittedRequest): Single<SuccessResponse> =
        apiService.submitDetails(detailsSubmittedRequest)

    override fun getAddress(): Single<AddressRequest> =
        apiService.getAddress()

    override fun getDeviceToken(): Single<String> =
        if (!networkService.isUnavailable()) {
            // This emits the countryOfResidence field of the profile response.
            apiService.getProfile().map { it.data.countryOfResidence }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun logout(): Single<SuccessResponse> =
        apiService.logout()

    /**
     * apiService takes amount before currencyCode, which is the reverse of this method's parameter
     * order, so keep the arguments matched by meaning when editing.
     */
    override fun chargeStripeCard(sourceId: String, currencyCode: String, amount: Double) =
        apiService.chargeStripeCard(sourceId, amount, currencyCode)

    override fun getFeatures() =
        apiService.getFeatureToggles()

    override fun getPendingTransactionsByUrl(url: String): Single<PendingTransactions.Response> =
        if (!networkService.isUnavailable()) {
            // This is the pending-transactions counterpart of getTransactionsByUrl, addressed by
            // url instead of account id.
            apiService.getPendingTransactionsPage(url)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getClientNotifications(): Single<GetClientNotificationsResponse> =
        apiService.getClientNotifications()

    /**
     * Two derivations feed one request: newPwdk comes from the new password and email, and a MAC
     * comes from both passwords, email and r1. zipWith waits until both have emitted, then sends
     * the MAC as a separate argument and newPwdk inside ChangePasswordRequest. If either
     * derivation fails, no request is sent.
     */
    override fun changePassword(newPassword: String, prevPassword: String, email: String, r1: String): Single<SuccessResponse> =
        if (!networkService.isUnavailable()) {
            val newPwdk = newPassword.derivePbkdf2FromEmail(email)
            val passwordUpdate = CryptoUtil.buildPasswordChangeMac(newPassword, prevPassword, email, r1)
                    .zipWith(newPwdk) { mac, pwdk ->
                        return@zipWith Pair(mac, pwdk)
                    }.flatMap { it ->
                        apiService.changePassword(it.first, ChangePasswordRequest(it.second))
                    }
            passwordUpdate
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    /**
     * There is no availability check; errors come only through the Single.
     */
    override fun sendPayment(peerToPeerPaymentRequest: PeerToPeerPaymentRequest): Single<SuccessResponse> =
            apiService.sendPeerToPeerPayment(peerToPeerPaymentRequest)

    override fun getPersonalDetails(): Single<PersonalDetailsRequest> =
        apiService.getPersonalDetails()

    /**
     * This has no override, so it is not part of RemoteService and is reached here through
     * confirmDevice. It sends the passkey unchanged, unlike confirmPasscode, which derives pask
     * first.
     */
    fun authFromKey(passkey: String): Single<SuccessResponse> {
        return apiService.validatePasscode(passkey)
    }

    override fun getPaymentInstruments(): Single<ArrayList<PaymentInstrumentResponse>> =
        if (!networkService.isUnavailable()) {
            // The result is emitted as the ArrayList the API returns.
            apiService.getPaymentInstruments()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getPendingTransactions(accountId: String): Single<PendingTransactions.Response> =
        if (!networkService.isUnavailable()) {
            // Pending transactions are looked up by account id; later pages use
            // getPendingTransactionsByUrl.
            apiService.getPendingTransactions(accountId)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getTransactions(accountId: String): Single<Transactions.Response> =
        if (!networkService.isUnavailable()) {
            // This returns the transactions for one account id, while getTransactionsByUrl takes a
            // page url.
            apiService.getTransactions(accountId)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getRecipients(): Single<RecipientsResponse> =
        apiService.getRecipients()

    override fun getClientSettings(): Single<ClientSettingsResponse> =
        if (!networkService.isUnavailable()) {
            apiService.getClientSettings()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun resendDeviceVerification(): Single<SuccessResponse> =
        if (!networkService.isUnavailable()) {
            // This request carries no code; the code the user later enters goes through
            // validateDevice.
            apiService.verifyDevice()
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun setBaseUrl(baseUrl: String) {
        apiService.setBaseUrl(baseUrl)
    }

    override fun convert(sourceCurrency: String, destCurrency: String, sourceAmount: String, rate: Rate): Single<ConvertResponse> =
        if (!networkService.isUnavailable()) {
            // The Rate object is forwarded together with the string sourceAmount, with no
            // conversion done locally.
            apiService.convertCurrency(sourceCurrency, destCurrency, sourceAmount, rate)
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getCustomerSupport(): Single<SettingsCustomerSupport> =
        if (!networkService.isUnavailable()) {
            // Two requests run in sequence: the profile supplies countryOfResidence, and only then
            // are settings fetched.
            apiService
                .getProfile()
                .map {
                    return@map it.data.countryOfResidence
                }
                .flatMap { cor ->
                    return@flatMap apiService.getSettings().map { settings ->
                        var support: SettingsCustomerSupport? = null
                        // The first support entry whose countries list contains the residence is
                        // chosen; otherwise the first entry is used. For example, residence FR
                        // with entries [GB] and [FR, BE] picks the second, while residence US
                        // picks the first.
                        settings.customerSupport?.let { supports ->
                            supports.find { support ->
                                support?.countries?.contains(cor) ?: false
                            }?.let {
                                support = it
                            } ?: let {
                                support = supports.get(0)
                            }
                        }
                        return@map support
                    }
                }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun confirmPasscode(passcode: String): Single<SuccessResponse> =
        if (!networkService.isUnavailable()) {
            // Same pask derivation as verifyPasscode, but the result is checked with
            // validatePasscode instead of being registered.
            passcode.deriveDidKeyHashed(store.deviceId)
                .flatMap { pask ->
                    return@flatMap apiService.validatePasscode(pask)
                }
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }

    override fun getRate(currency1: Currency, currency2: Currency): Single<Rate> {
        // This uses the same availability guard as the expression-bodied methods, written with a
        // block body; only the currency codes are sent.
        return if (!networkService.isUnavailable()) {
            apiService.getExchangeRate(currency1.getCode(), currency2.getCode())
        } else {
            throw NetworkUnavailableException("Error: Network not available")
        }
    }
}
