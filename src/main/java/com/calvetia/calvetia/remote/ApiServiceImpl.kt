/*
 * Implements the app's remote API layer on top of a Retrofit interface. Each public method wraps
 * its arguments in a request model, calls the matching GlintApiService method, and composes the
 * returned Single so it subscribes on the io scheduler and delivers results on the Android main
 * thread. The Retrofit instance is built during construction from a Gson with custom deserializers
 * and an OkHttpClient whose pinning and interceptors depend on DebugUtil flags. The shared mutable
 * state is the `service` field, which setBaseUrl replaces with a newly built client. Property
 * initialisation order matters because createService reads gson and getBaseUrl reads accessToken.
 */
package com.calvetia.calvetia.remote

import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.card.BlockCardRequest
import com.calvetia.calvetia.remote.card.CancelCardRequest
import com.calvetia.calvetia.remote.clientfeaturesettings.ClientFeatureSettingsResponse
import com.calvetia.calvetia.remote.clientid.ClientIdResponse
import com.calvetia.calvetia.remote.clientnotifications.GetClientNotificationsResponse
import com.calvetia.calvetia.remote.clientnotifications.UpdateClientNotificationsModel
import com.calvetia.calvetia.remote.clientsettings.ClientSettingsResponse
import com.calvetia.calvetia.remote.dashboard.LinkCardRequest
import com.calvetia.calvetia.remote.dashboard.LinkCardResponse
import com.calvetia.calvetia.remote.deserializer.CardStatusDeserializer
import com.calvetia.calvetia.remote.deserializer.DateDeserializer
import com.calvetia.calvetia.remote.deserializer.TransactionStatusDeserializer
import com.calvetia.calvetia.remote.deserializer.TransactionTypeDeserializer
import com.calvetia.calvetia.remote.fee.FeeResponse
import com.calvetia.calvetia.remote.interceptor.GlintTokenInterceptor
import com.calvetia.calvetia.remote.interceptor.HeaderInterceptor
import com.calvetia.calvetia.remote.interceptor.MockInterceptor
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.analytics.AnalyticsRequest
import com.calvetia.calvetia.remote.model.auth.AuthRequest
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.remote.model.card.ActivateCardRequest
import com.calvetia.calvetia.remote.model.card.ActivateCardResponse
import com.calvetia.calvetia.remote.model.card.BlockCardResponse
import com.calvetia.calvetia.remote.model.card.CancelCardResponse
import com.calvetia.calvetia.remote.model.client.AcceptTermsRequest
import com.calvetia.calvetia.remote.model.client.AddressRequest
import com.calvetia.calvetia.remote.model.client.CreateClientRequest
import com.calvetia.calvetia.remote.model.client.DetailsSubmittedRequest
import com.calvetia.calvetia.remote.model.client.GetClientResponse
import com.calvetia.calvetia.remote.model.client.PersonalDetailsRequest
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.model.fee.TransactionFee
import com.calvetia.calvetia.remote.model.initialise.InitialiseDidkRequest
import com.calvetia.calvetia.remote.model.initialise.InitialiseFirstRequest
import com.calvetia.calvetia.remote.model.initialise.InitialiseResponse
import com.calvetia.calvetia.remote.model.login.LoginRequest
import com.calvetia.calvetia.remote.model.market.MarketRateHistoryResponse
import com.calvetia.calvetia.remote.model.market.MarketRateSummaryResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerPaymentRequest
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.profile.ProfileDetailResponse
import com.calvetia.calvetia.remote.model.profile.changepassword.ChangePasswordRequest
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.model.recipients.RecipientsResponse
import com.calvetia.calvetia.remote.model.registerdevice.RegisterDeviceRequest
import com.calvetia.calvetia.remote.model.statements.FromToDate
import com.calvetia.calvetia.remote.model.transaction.TransactionStatus
import com.calvetia.calvetia.remote.model.transaction.TransactionType
import com.calvetia.calvetia.remote.model.validatedevice.ValidateDeviceRequest
import com.calvetia.calvetia.remote.password.ForgotPasswordRequest
import com.calvetia.calvetia.remote.password.ForgotPasswordResponse
import com.calvetia.calvetia.remote.password.ResetPasswordRequest
import com.calvetia.calvetia.remote.pincode.GetPinCodeResponse
import com.calvetia.calvetia.remote.stripe.StripeCardLoadAllowances
import com.calvetia.calvetia.remote.stripe.StripeChargeCardRequest
import com.calvetia.calvetia.remote.stripe.StripeChargeCardResponse
import com.calvetia.calvetia.remote.stripe.StripeEphemeralKeyResponse
import com.calvetia.calvetia.remote.stripe.StripeUserRequest
import com.calvetia.calvetia.remote.systemsettings.CountriesResponse
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.remote.transfer.ConvertRequest
import com.calvetia.calvetia.remote.transfer.ConvertResponse
import com.calvetia.calvetia.remote.transfer.WithdrawalRequest
import com.calvetia.calvetia.remote.transfer.WithdrawalResponse
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.session.SessionStore
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactions
import com.calvetia.calvetia.util.CardStatus
import com.calvetia.calvetia.util.DebugUtil
import com.calvetia.calvetia.util.EndpointUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * store is passed to GlintTokenInterceptor. networkService is read only by the non-production
 * connectivity interceptor. persistentStore is not kept as a property: it is read once, during
 * construction, to fill accessToken.
 */
class ApiServiceImpl(
    private val store: SessionStore,
    private val networkService: NetworkService,
    persistentStore: PersistentStore
) : ApiService {

    /**
     * Registers four adapters, so Date, TransactionType, TransactionStatus and CardStatus values
     * in response JSON are parsed by them instead of by Gson's defaults. The converter factory in
     * createService gets this instance, so it must be initialised before service.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(TransactionType::class.java, TransactionTypeDeserializer())
        .registerTypeAdapter(TransactionStatus::class.java, TransactionStatusDeserializer())
        .registerTypeAdapter(CardStatus::class.java, CardStatusDeserializer())
        .create()

    // Base URL override kept in persistent storage; empty means the default endpoint
    private val accessToken: String? = persistentStore.getAccessToken()
    /**
     * Kotlin runs property initialisers in declaration order, so gson and accessToken are already
     * set here. Moving this line above them would let createService or getBaseUrl read null during
     * construction.
     */
    private var service: GlintApiService = createService(getBaseUrl())



    /**
     * A new client is built on every createService call, so each setBaseUrl also gets a new client
     * with its own connection pool and interceptor chain.
     */
    private fun buildOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // In production, each of the two hosts is pinned to a set of SHA-256 public-key hashes.
        // OkHttp accepts a connection when any one pin for that host matches the server chain, so
        // the backup entries let keys rotate without breaking clients. Hosts not listed are not
        // pinned. Non-production builds get no pinning, and get the connectivity check instead.
        if (DebugUtil.isProduction) {
            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add(
                        "api.eu.payments.example",
                        "sha256/eyxvfB5qOmpUC0Uyt5IUoZJZsTt0jTSfs8oNBtNXiGc=", // primary key on production_eu
                        "sha256/z3cAiW2b89eSpDmzuAC62L8tXSDYoiNgbaL9XaN5bMM=", // backup1 key on production_eu
                        "sha256/y5TRqW193+Y+akXFFFeJVKaldI3zdlYLf0p0v0bQWoQ="  // backup2 key on production_eu
                    )
                    .add(
                        "api.us.payments.example",
                        "sha256/xx06wpBuT0q0Ry3aq1O0iCVSuWq8hMIq+kpPGwyD9Bw=", // primary key on production_us
                        "sha256/UZ3GBDSdRVYAHCd5LFzjkaGDpqUyVlCQZNAYBveDdCg=", // additional key on production_us
                        "sha256/wqR0qyuWu5B98PBtAg7L7lfgfVcRHdPcOJse8ylD+mM=", // backup1 key on production_us
                        "sha256/r1aC8uKcv3RZ44/386iSJDUDoNGzIeIr3MBDCYm3PqI="  // backup2 key on production_us
                    )
                    .build()
            )
        } else {
            // Added first, so when the device reports no network the call fails before the header
            // and token interceptors run.
            builder.addInterceptor(Interceptor { chain ->
                if (networkService.isUnavailable()) {
                    // Throwing here ends the call before anything is sent, and the Rx adapter
                    // reports the failure as the Single's error.
                    throw NetworkUnavailableException("No network")
                }
                // Passes the request along unchanged when the network is available.
                return@Interceptor chain.proceed(chain.request())
            })
        }

        // Application interceptors run in the order they are added: headers first, then the token
        // interceptor, which reads the session store on each request.
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(GlintTokenInterceptor(store))




        // Connect, write and read each get their own 30-second limit, so one slow request can take
        // longer than 30 seconds overall.
        builder.connectTimeout(INTERCEPTOR_TIMEOUT, TimeUnit.SECONDS)
        builder.writeTimeout(INTERCEPTOR_TIMEOUT, TimeUnit.SECONDS)
        builder.readTimeout(INTERCEPTOR_TIMEOUT, TimeUnit.SECONDS)

        // Added last, after the header and token interceptors, so it receives the request only
        // after they have processed it. This can combine with either the production or the
        // non-production branch.
        if (DebugUtil.isMock) {
            builder.addInterceptor(MockInterceptor())
        }

        return builder.build()
    }

    /**
     * Joins the Rx2 call adapter, so interface methods can return Single, with the Gson converter
     * and the freshly built client. baseUrl must be a valid URL for Retrofit's builder to accept
     * it.
     */
    private fun createService(baseUrl: String): GlintApiService{
        val okHttpClient = buildOkHttpClient()
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(GlintApiService::class.java)
    }

    /**
     * Generic so the same transformer fits every response type. Every Single-returning method here
     * passes its call through it with compose.
     */
    private fun <T> singleManageThreads(): SingleTransformer<T, T> {
        return SingleTransformer { single ->
            single
                .subscribeOn(Schedulers.io()) // API calls must run on background thread
                .observeOn(AndroidSchedulers.mainThread()) // Results are delivered on the UI thread
        }
    }

    // region AUTH

    override fun login(email: String, pwdk: String): Single<SuccessResponse> {
        // email and pwdk go into the request body exactly as given.
        return service.login(LoginRequest(email, pwdk))
            .compose(singleManageThreads())
    }

    override fun registerDevice(pask: String): Single<SuccessResponse> {
        // Uses the same pask value as validatePasscode, but sends it to the device-registration
        // endpoint instead of authenticate.
        return service.registerDevice(RegisterDeviceRequest(pask = pask))
            .compose(singleManageThreads())
    }

    override fun verifyOtp(otpk: String): Single<SuccessResponse> {
        // The method is named for OTP, but it calls the validateDevice endpoint with otpk.
        return service.validateDevice(ValidateDeviceRequest(otpk = otpk))
            .compose(singleManageThreads())
    }

    override fun validatePasscode(pask: String): Single<SuccessResponse> {
        // Sends pask to the authenticate endpoint.
        return service.authenticate(AuthRequest(pask = pask))
            .compose(singleManageThreads())
    }

    /**
     * Takes no body; any session state the request needs comes from the token interceptor.
     */
    override fun logout(): Single<SuccessResponse> = service.logout().compose(singleManageThreads())

    // endregion

    override fun getSettings(): Single<SettingsResponse> = service.getSettings().compose(singleManageThreads())

    // region MARKET

    override fun getExchangeRate(currency1: String, currency2: String): Single<Rate> {
        // currency1 and currency2 are passed in order, so swapping them asks for the reverse pair.
        return service.getRate(currency1, currency2).compose(singleManageThreads())
    }

    override fun getMarketRates(defaultCurrency: String): Single<List<MarketRateSummaryResponse>> {
        return service.getMarketRates(defaultCurrency).compose(singleManageThreads())
    }

    override fun getMarketRateHistory(
        targetCurrency: String,
        compareCurrency: String,
        period: String,
        unit: String
    ): Single<MarketRateHistoryResponse> {
        // All four strings are passed through unchecked; the service decides which period and unit
        // values are valid.
        return service.getMarketRateHistory(targetCurrency, compareCurrency, period, unit).compose(singleManageThreads())
    }

    // endregion

    // region PROFILE

    override fun getProfile(): Single<ProfileDetailResponse> {
        return service.getProfileDetails().compose(singleManageThreads())
    }

    override fun updateMarketingPreferences(notifications: Boolean, marketing: Boolean): Single<SuccessResponse> {
        // The notifications flag maps to the push field, and marketing maps to marketing.
        return service.updateClientNotifications(UpdateClientNotificationsModel(
            marketing = marketing,
            push = notifications
        )).compose(singleManageThreads())
    }

    override fun getClientNotifications(): Single<GetClientNotificationsResponse> {
        return service.getClientNotifications().compose(singleManageThreads())
    }

    override fun changePassword(mac: String, model: ChangePasswordRequest): Single<SuccessResponse> {
        // mac is sent as a separate argument beside the request body.
        return service.changePassword(mac, model).compose(singleManageThreads())
    }

    // endregion

    // region FORGOT PASSWORD

    override fun requestPasswordReset(email: String): Single<ForgotPasswordResponse> {
        // Wraps only the email. The response type matches resetPassword's.
        return service.requestPasswordReset(ForgotPasswordRequest(email = email)).compose(singleManageThreads())
    }

    override fun resetPassword(newPwdk: String, resetCode: String, email: String): Single<ForgotPasswordResponse> {
        // newPwdk maps to pwdk and resetCode maps to code.
        return service.resetPassword(ResetPasswordRequest(
            pwdk = newPwdk,
            code = resetCode,
            email = email
        )).compose(singleManageThreads())
    }

    // endregion

    // region FIRST TIME

    override fun getCountryCodes(): Single<CountriesResponse> {
        // No arguments; the whole country list comes back in one response.
        return service.getCountryCodes().compose(singleManageThreads())
    }

    override fun createClient(model: CreateClientRequest): Single<SuccessResponse> {
        // The model is sent as built by the caller.
        return service.createClient(model)
            .compose(singleManageThreads())
    }

    override fun initialise(didk: String): Single<InitialiseResponse> {
        // Adds EndpointUtil's API version to the didk.
        return service.initialiseWithDidk(InitialiseDidkRequest(
            apiVersion = EndpointUtil.getApiVersion(),
            deviceIdK = didk
        )).compose(singleManageThreads())
    }

    override fun initialiseFirst(did: String): Single<InitialiseResponse> {
        // Positional arguments: API version, the raw did, then the device name, all read from
        // EndpointUtil at call time.
        return service.initialiseFirst(InitialiseFirstRequest(
            EndpointUtil.getApiVersion(),
            did,
            EndpointUtil.getDeviceName()
        )).compose(singleManageThreads())
    }

    // endregion

    // region ACCOUNTS

    override fun getAccounts(): Single<List<AccountResponse>> {
        // Always sends euro=true.
        return service.getAccounts(allowEuros = true)
            .compose(singleManageThreads())
    }

    // endregion

    // region TRANSACTIONS

    override fun getTransactions(accountId: String): Single<Transactions.Response> {
        // The first page for an account is fetched by id.
        return service.getTransactions(accountId)
            .compose(singleManageThreads())
    }

    override fun getTransactionsPage(url: String): Single<Transactions.Response> {
        // Later pages are fetched with a full URL string handed over by the caller, not an account
        // id.
        return service.getTransactionsByUrl(url)
            .compose(singleManageThreads())
    }

    override fun getPendingTransactions(accountId: String): Single<PendingTransactions.Response> {
        // Same pattern as the history calls, first by account id.
        return service.getPendingTransactions(accountId)
            .compose(singleManageThreads())
    }

    override fun getPendingTransactionsPage(url: String): Single<PendingTransactions.Response> {
        // Then by full URL.
        return service.getPendingTransactionsByUrl(url)
            .compose(singleManageThreads())
    }

    // endregion

    // region FEES

    override fun getFees(): Single<FeeResponse> {
        // Gets the whole fee table.
        return service.getFees()
            .compose(singleManageThreads())
    }

    override fun getTransactionFee(currency1: String, currency2: String): Single<TransactionFee> {
        // Gets the fee for a single currency pair, in the order given.
        return service.getFee(currency1, currency2)
            .compose(singleManageThreads())
    }

    // endregion

    // region CARDS




    override fun getPinCode(mac: String, uuid: String): Single<GetPinCodeResponse> {
        // Needs both the mac and the card uuid.
        return service.getPinCode(mac, uuid)
            .compose(singleManageThreads())
    }

    override fun activateCard(uuid: String, code: String, expiryMonth: String, expiryYear: String): Single<ActivateCardResponse> {
        // The card uuid travels separately from the body, which holds the code and the expiry
        // month and year.
        return service.activateCard(uuid, ActivateCardRequest(code = code, expiryMonth = expiryMonth, expiryYear = expiryYear))
            .compose(singleManageThreads())
    }

    override fun cancelCard(uuid: String): Single<CancelCardResponse> {
        // The uuid is sent inside the body.
        return service.cancelCard(CancelCardRequest(uuid = uuid))
            .compose(singleManageThreads())
    }

    override fun blockCard(uuid: String): Single<BlockCardResponse> {
        // Block and unblock send the same BlockCardRequest shape; only the endpoint called decides
        // which action happens.
        return service.blockCard(BlockCardRequest(uuid = uuid)).compose(singleManageThreads())
    }

    override fun unblockCard(uuid: String): Single<BlockCardResponse> {
        return service.unblockCard(BlockCardRequest(uuid = uuid)).compose(singleManageThreads())
    }

    override fun requestNewCard(): Single<SuccessResponse> {
        // Calls createCard with no arguments.
        return service.createCard().compose(singleManageThreads())
    }

    override fun getPaymentInstruments(): Single<ArrayList<PaymentInstrumentResponse>> {
        // Unlike most list endpoints here, this one returns an ArrayList.
        return service.getPaymentInstruments()
            .compose(singleManageThreads())
    }

    // endregion

    // region SETTINGS

    override fun getAppSettings(): Single<SettingsResponse> {
        // Calls the same endpoint as getSettings.
        return service.getSettings().compose(singleManageThreads())
    }

    // endregion

    // region STATEMENTS

    override fun getStatementDates(): Single<List<FromToDate>> {
        // Returns the date ranges for statements, not the statements themselves.
        return service.getStatements()
            .compose(singleManageThreads())
    }

    // endregion

    // region ADDRESS

    override fun getAddress(): Single<AddressRequest> {
        // The same AddressRequest type is used for reading and for updating the address.
        return service.getAddress().compose(singleManageThreads())
    }

    override fun updateAddress(addressRequest: AddressRequest): Single<SuccessResponse> {
        // Sends the full address model.
        return service.updateAddress(addressRequest).compose(singleManageThreads())
    }

    override fun getBaseUrl(): String{
        // When the stored value is null or empty, EndpointUtil's default is used. Otherwise the
        // stored string itself becomes the base URL.
        if (accessToken.isNullOrEmpty()){
            return EndpointUtil.getBaseUrl()
        } else {
            return accessToken
        }
    }

    // endregion

    // region PERSONAL DETAILS

    override fun getPersonalDetails(): Single<PersonalDetailsRequest> {
        // Like the address calls, personal details use the same PersonalDetailsRequest type for
        // reading and writing.
        return service.getPersonalDetails().compose(singleManageThreads())
    }

    override fun updatePersonalDetails(personalDetailsRequest: PersonalDetailsRequest): Single<SuccessResponse> {
        // Sends the full personal details model.
        return service.updatePersonalDetails(personalDetailsRequest).compose(singleManageThreads())
    }

    // endregion

    // region CLIENT

    override fun getClient(): Single<GetClientResponse> {
        // Fetches the client record.
        return service.getClient().compose(singleManageThreads())
    }

    override fun submitDetails(detailsSubmittedRequest: DetailsSubmittedRequest): Single<SuccessResponse> {
        // Sends the details-submitted flag model to its own update endpoint.
        return service.updateDetailsSubmitted(detailsSubmittedRequest).compose(singleManageThreads())
    }

    override fun acceptTerms(acceptTermsRequest: AcceptTermsRequest): Single<SuccessResponse> {
        // Sends the caller's model as is.
        return service.acceptTerms(acceptTermsRequest).compose(singleManageThreads())
    }

    // endregion

    override fun getClientId(): Single<ClientIdResponse> {
        // Takes no arguments.
        return service.getClientId().compose(singleManageThreads())
    }

    // region PEER TO PEER

    override fun getRecipients(): Single<RecipientsResponse> {
        // Takes no arguments.
        return service.getRecipients().compose(singleManageThreads())
    }

    override fun sendPeerToPeerPayment(peerToPeerPaymentRequest: PeerToPeerPaymentRequest): Single<SuccessResponse> {
        // The caller builds the whole payment; it is sent unchanged.
        return service.sendPayment(peerToPeerPaymentRequest).compose(singleManageThreads())
    }

    // endregion

    // region STRIPE

    override fun getStripeCardLoadAllowances(): Single<StripeCardLoadAllowances> {
        // Takes no arguments.
        return service.getCardLoadAllowances().compose(singleManageThreads())
    }

    override fun createStripeEphemeralKey(stripeUserRequest: StripeUserRequest): Single<StripeEphemeralKeyResponse> {
        // The method name mentions an ephemeral key, but the call made is createStripeUser.
        return service.createStripeUser(stripeUserRequest).compose(singleManageThreads())
    }

    override fun chargeStripeCard(sourceId: String, amount: Double, currencyCode: String): Single<StripeChargeCardResponse> {
        // amount stays a Double in the request model and is sent in that form.
        val stripeChargeCardRequest = StripeChargeCardRequest(sourceId, amount, currencyCode)
        return service.chargeStripeCard(stripeChargeCardRequest).compose(singleManageThreads())
    }

    // endregion

    // region ANALYTICS

    override fun sendEvent(analyticsRequest: AnalyticsRequest): Single<Any> {
        // The response is typed Any, so callers get no structured result.
        return service.sendAnalytics(analyticsRequest).compose(singleManageThreads())
    }

    // endregion


    override fun getClientSettings(): Single<ClientSettingsResponse> {
        // Takes no arguments.
        return service.getClientSettings().compose(singleManageThreads())
    }

    override fun getBankLoads(): Single<BankLoadsResponse> {
        // Takes no arguments.
        return service.getBankLoads().compose(singleManageThreads())
    }

    // region CLIENT LINKED PAYMENT CARD

    override fun linkPaymentCard(paymentInstrumentId: String, currency: CurrencyType): Single<LinkCardResponse> {
        // The instrument id goes alongside the body, which holds only the CurrencyType's code
        // string.
        return service.linkCard(
            paymentInstrumentId,
            LinkCardRequest(currency.getCode()))
        .compose(singleManageThreads())
    }

    // endregion

    override fun verifyDevice(): Single<SuccessResponse> {
        // Asks the server to resend device verification; the request has no body.
        return service.resendDeviceVerification()
            .compose(singleManageThreads())
    }

    override fun getFeatureToggles(): Single<List<FeatureToggle>> {
        // Returns the list of feature toggles.
        return service.getFeatures().compose(singleManageThreads())
    }

    override fun getClientFeatureSettings(): Single<ClientFeatureSettingsResponse> {
        // Returns the client's feature settings.
        return service.getClientFeatureSettings().compose(singleManageThreads())
    }

    // region WITHDRAW

    override fun withdraw(currency: String, amount: String, values: Map<String, String>): Single<WithdrawalResponse> {
        // Starts with amount set and the other eight slots null, then applies one copy per map
        // entry. For example, {"iban" to "A", "swift" to "B"} gives a request with amount, iban
        // and swift set and every other field null. An "amount" entry replaces the amount
        // argument.
        var withdrawalRequest = WithdrawalRequest(amount, null, null, null, null, null, null, null, null)
        // Each key sets a different field, so the order of iteration does not change the result.
        for (entry in values) {
            val value = entry.value
            // "routingNumber" fills the routingCode field. Any unrecognised key throws right away
            // on the calling thread, before a Single exists, so it does not arrive through
            // onError.
            when (entry.key) {
                "bankName" -> withdrawalRequest = withdrawalRequest.copy(bankName = value)
                "routingNumber" -> withdrawalRequest = withdrawalRequest.copy(routingCode = value)
                "amount" -> withdrawalRequest = withdrawalRequest.copy(amount = value)
                "accountHolder" -> withdrawalRequest = withdrawalRequest.copy(accountHolder = value)
                "accountNumber" -> withdrawalRequest = withdrawalRequest.copy(accountNumber = value)
                "bankAddress" -> withdrawalRequest = withdrawalRequest.copy(bankAddress = value)
                "iban" -> withdrawalRequest = withdrawalRequest.copy(iban = value)
                "swift" -> withdrawalRequest = withdrawalRequest.copy(swift = value)
                "sortCode" -> withdrawalRequest = withdrawalRequest.copy(sortCode = value)
                else -> throw IllegalArgumentException("Unknown key ${entry.key}, could not generate API request")
            }
        }

        // currency is passed separately from the request body.
        return service.withdraw(
            currency,
            withdrawalRequest
        ).compose(singleManageThreads())
    }

    // endregion

    // region CONVERT

    override fun convertCurrency(sourceCurrency: String, destCurrency: String, sourceAmount: String, rate: Rate): Single<ConvertResponse> {
        // The caller's Rate object is sent with the amounts.
        return service.convert(ConvertRequest(
            sourceCurrency = sourceCurrency,
            destCurrency = destCurrency,
            sourceAmount = sourceAmount,
            rate = rate)).compose(singleManageThreads())
    }

    // endregion

    // region DEVELOPER

    override fun setBaseUrl(baseUrl: String) {
        // Rebuilds the client and the Retrofit service for the new URL. Singles already created
        // keep the old service, and the new URL is not stored, so getBaseUrl still returns the
        // stored or default value.
        service = createService(baseUrl)
    }

    // endregion

    private companion object {
        /**
         * Used as seconds for all three timeouts in buildOkHttpClient.
         */
        private const val INTERCEPTOR_TIMEOUT = 30L
    }
}
