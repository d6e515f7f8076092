/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and every method returns an
 * RxJava Single of the decoded response. Retrofit builds the implementation from the annotations:
 * @Path values fill the braces in the relative URL, @Query values are appended as query
 * parameters, @Body objects are serialized as the request body, and @Header values become request
 * headers. The methods share no state; with the RxJava call adapter each request runs when its
 * Single is subscribed and ends in one result or one error. The paths are relative, so they
 * resolve against the base URL the Retrofit instance was built with.
 */
package com.calvetia.calvetia.remote

import com.calvetia.calvetia.remote.card.BlockCardRequest
import com.calvetia.calvetia.remote.card.CancelCardRequest
import com.calvetia.calvetia.remote.clientfeaturesettings.ClientFeatureSettingsResponse
import com.calvetia.calvetia.remote.clientid.ClientIdResponse
import com.calvetia.calvetia.remote.clientnotifications.GetClientNotificationsResponse
import com.calvetia.calvetia.remote.clientnotifications.UpdateClientNotificationsModel
import com.calvetia.calvetia.remote.clientsettings.ClientSettingsResponse
import com.calvetia.calvetia.remote.dashboard.LinkCardRequest
import com.calvetia.calvetia.remote.dashboard.LinkCardResponse
import com.calvetia.calvetia.remote.fee.FeeResponse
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
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactions

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it: with a base URL ending in api/, v1/settings resolves to api/v1/settings.
 */
interface GlintApiService {

    @GET("v1/settings")
    fun getSettings(): Single<SettingsResponse>

    @GET("v1/settings/country_codes")
    fun getCountryCodes(): Single<CountriesResponse>

    /**
     * Both values go into the path as given, so getRate("GBP", "EUR") requests v1/rate/GBP/EUR;
     * swapping the arguments gives v1/rate/EUR/GBP, which is a different URL.
     */
    @GET("v1/rate/{currency_1}/{currency_2}")
    fun getRate(
            @Path("currency_1") currency1: String,
            @Path("currency_2") currency2: String
    ): Single<Rate>

    /**
     * The Kotlin names currency1 and currency2 bind to src_currency and dst_currency, so the first
     * argument always fills the source position in the URL.
     */
    @GET("v1/fee/{src_currency}/{dst_currency}")
    fun getFee(
            @Path("src_currency") currency1: String,
            @Path("dst_currency") currency2: String
    ): Single<TransactionFee>

    /**
     * Decodes the body straight into a List of FromToDate, with no wrapper object around it.
     */
    @GET("v2/statements")
    fun getStatements(): Single<List<FromToDate>>

    /**
     * createClient and getClient share the v2/client path and differ only by method: a POST with a
     * CreateClientRequest body or a plain GET.
     */
    @POST("v2/client")
    fun createClient(@Body body: CreateClientRequest): Single<SuccessResponse>

    @GET("v2/client")
    fun getClient(): Single<GetClientResponse>

    @GET("v1/profile/client_id")
    fun getClientId(): Single<ClientIdResponse>

    /**
     * Retrofit writes the Boolean with toString, so getAccounts(true) requests
     * v1/accounts?euro=true and false sends euro=false; the parameter is never left out.
     */
    @GET("v1/accounts")
    fun getAccounts(@Query("euro") allowEuros: Boolean): Single<List<AccountResponse>>

    /**
     * Shares the v1/initialise endpoint and the InitialiseResponse type with initialiseFirst, so
     * the only difference the server sees is the serialized body.
     */
    @POST("v1/initialise")
    fun initialiseWithDidk(@Body initialiseDidkRequest: InitialiseDidkRequest): Single<InitialiseResponse>

    @POST("v1/initialise")
    fun initialiseFirst(@Body initialiseFirstRequest: InitialiseFirstRequest): Single<InitialiseResponse>

    @POST("v1/profile/login")
    fun login(@Body loginRequest: LoginRequest): Single<SuccessResponse>

    @POST("v1/profile/auth")
    fun authenticate(@Body authRequest: AuthRequest): Single<SuccessResponse>

    @POST("v1/profile/request_password_reset")
    fun requestPasswordReset(@Body forgotPasswordRequest: ForgotPasswordRequest): Single<ForgotPasswordResponse>

    /**
     * Decodes into the same ForgotPasswordResponse type as requestPasswordReset, so both
     * password-reset steps use one response model.
     */
    @POST("v1/profile/reset_password")
    fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Single<ForgotPasswordResponse>

    @GET("v1/bankloads")
    fun getBankLoads(): Single<BankLoadsResponse>

    @GET("v1/profile/payment_instruments")
    fun getPaymentInstruments(): Single<ArrayList<PaymentInstrumentResponse>>

    /**
     * blockCard and unblockCard take the same BlockCardRequest body and return BlockCardResponse;
     * only the final path segment tells the two actions apart.
     */
    @POST("v1/profile/payment_instruments/block")
    fun blockCard(@Body blockCardRequest: BlockCardRequest): Single<BlockCardResponse>

    @POST("v1/profile/payment_instruments/unblock")
    fun unblockCard(@Body blockCardRequest: BlockCardRequest): Single<BlockCardResponse>

    @POST("v1/profile/payment_instruments/cancel")
    fun cancelCard(@Body cancelCardRequest: CancelCardRequest): Single<CancelCardResponse>

    /**
     * The card is addressed by uuid in the path and the activation data travels in the body, so a
     * call with uuid "abc" posts to v1/profile/payment_instruments/abc/activate.
     */
    @POST("v1/profile/payment_instruments/{uuid}/activate")
    fun activateCard(
            @Path(value = "uuid") uuid: String,
            @Body activateCardRequest: ActivateCardRequest
    ): Single<ActivateCardResponse>

    /**
     * The mac argument is sent as the x-glint-mac request header, not in the URL or body; this
     * call and changePassword are the only ones that set that header.
     */
    @GET("v1/profile/payment_instruments/{uuid}/pin")
    fun getPinCode(
            @Header("x-glint-mac") mac: String,
            @Path(value = "uuid") uuid: String
    ): Single<GetPinCodeResponse>

    /**
     * Uses PUT on the instrument's own path, with no action segment after the id, whereas
     * activateCard and getPinCode add /activate or /pin.
     */
    @PUT("v1/profile/payment_instruments/{instrument_id}")
    fun linkCard(
            @Path(value = "instrument_id") instrumentId: String,
            @Body linkCardRequest: LinkCardRequest
    ): Single<LinkCardResponse>

    @GET("v2/recipients")
    fun getRecipients(): Single<RecipientsResponse>

    /**
     * Fetches by account id; getTransactionsByUrl decodes the same Transactions.Response type from
     * a URL the caller supplies.
     */
    @GET("v1/accounts/{account_id}/transactions?")
    fun getTransactions(@Path("account_id") accountId: String): Single<Transactions.Response>

    @GET
    fun getTransactionsByUrl(@Url url: String): Single<Transactions.Response>

    @GET("v1/accounts/{account_id}/transactions/pending?")
    fun getPendingTransactions(@Path("account_id") accountId: String): Single<PendingTransactions.Response>

    @GET
    fun getPendingTransactionsByUrl(@Url url: String): Single<PendingTransactions.Response>

    @GET("v1/profile/details")
    fun getProfileDetails(): Single<ProfileDetailResponse>

    @GET("v1/profile/client_settings")
    fun getClientSettings(): Single<ClientSettingsResponse>

    @POST("v1/convert")
    fun convert(@Body convertRequest: ConvertRequest): Single<ConvertResponse>

    /**
     * currency is a path segment, so withdraw("EUR", request) posts to v1/withdrawal/EUR with the
     * request serialized as the body.
     */
    @POST("v1/withdrawal/{currency}")
    fun withdraw(
            @Path(value = "currency") currency: String,
            @Body withdrawalRequest: WithdrawalRequest
    ): Single<WithdrawalResponse>

    @POST("v2/payments")
    fun sendPayment(@Body paymentRequest: PeerToPeerPaymentRequest): Single<SuccessResponse>

    @POST("v1/profile/devices")
    fun registerDevice(@Body registerRequest: RegisterDeviceRequest): Single<SuccessResponse>

    @POST("v1/profile/devices/validate")
    fun validateDevice(@Body validateRequest: ValidateDeviceRequest): Single<SuccessResponse>

    @PUT("v2/client/status")
    fun updateDetailsSubmitted(@Body clientStatusRequest: DetailsSubmittedRequest): Single<SuccessResponse>

    /**
     * The GET decodes into PersonalDetailsRequest, the same type that updatePersonalDetails sends,
     * so a fetched object can be edited and sent back to the same path.
     */
    @GET("v2/client/personal_details")
    fun getPersonalDetails(): Single<PersonalDetailsRequest>

    @PUT("v2/client/personal_details")
    fun updatePersonalDetails(@Body personalDetailsRequest: PersonalDetailsRequest): Single<SuccessResponse>

    /**
     * As with personal details, the address is read and written as one AddressRequest type at a
     * single path.
     */
    @GET("v2/client/address")
    fun getAddress(): Single<AddressRequest>

    @PUT("v2/client/address")
    fun updateAddress(@Body addressRequest: AddressRequest): Single<SuccessResponse>

    @PUT("v2/client/terms_and_conditions")
    fun acceptTerms(@Body acceptTermsRequest: AcceptTermsRequest): Single<SuccessResponse>

    /**
     * One PUT carries both the x-glint-mac header and the password body, so the caller has to
     * supply both values together.
     */
    @PUT("v1/profile/change_password")
    fun changePassword(@Header("x-glint-mac") mac: String,
                       @Body changePasswordRequest: ChangePasswordRequest): Single<SuccessResponse>

    @GET("v2/features")
    fun getFeatures(): Single<List<FeatureToggle>>

    @GET("v2/fees")
    fun getFees(): Single<FeeResponse>

    /**
     * compare_currency is a query parameter here but a path segment in getMarketRateHistory;
     * getMarketRates("GBP") requests v2/market_rates?compare_currency=GBP.
     */
    @GET("v2/market_rates")
    fun getMarketRates(@Query("compare_currency") currency2: String): Single<List<MarketRateSummaryResponse>>

    /**
     * Three path segments plus a unit query: the arguments "A", "B", "P" and "U" build
     * v2/market_rates/A/B/P?unit=U.
     */
    @GET("v2/market_rates/{target_currency}/{compare_currency}/{period}")
    fun getMarketRateHistory(@Path("target_currency") currency1: String,
                             @Path("compare_currency") currency2: String,
                             @Path("period") period: String,
                             @Query("unit") unit: String): Single<MarketRateHistoryResponse>

    @GET("v2/client/notifications")
    fun getClientNotifications(): Single<GetClientNotificationsResponse>

    @PUT("v2/client/notifications")
    fun updateClientNotifications(
            @Body updateClientNotificationsModel: UpdateClientNotificationsModel
    ): Single<SuccessResponse>

    /**
     * createCard and logout are POSTs with no parameters at all, so the client sends no body
     * argument and no path values.
     */
    @POST("v2/cards/new")
    fun createCard(): Single<SuccessResponse>

    @POST("v1/profile/logout")
    fun logout(): Single<SuccessResponse>

    /**
     * Posts a StripeUserRequest and decodes the reply as a StripeEphemeralKeyResponse, not as a
     * user object.
     */
    @POST("v1/stripe/user")
    fun createStripeUser(@Body stripeUserRequest: StripeUserRequest): Single<StripeEphemeralKeyResponse>

    @GET("v1/stripe/cardload_allowance")
    fun getCardLoadAllowances(): Single<StripeCardLoadAllowances>

    @POST("v1/stripe/charge_card")
    fun chargeStripeCard(@Body stripeChargeCardRequest: StripeChargeCardRequest): Single<StripeChargeCardResponse>

    /**
     * Declared as Single<Any>, so callers get no typed result: whatever the converter produces for
     * the response body is passed through untyped.
     */
    @PUT("v2/devices/tokens")
    fun sendAnalytics(@Body analyticsRequest: AnalyticsRequest): Single<Any>

    @POST("v1/profile/devices/resend")
    fun resendDeviceVerification(): Single<SuccessResponse>

    /**
     * The hyphenated v2/client-settings path is a different resource from
     * v1/profile/client_settings, which getClientSettings reads, and it decodes into its own
     * ClientFeatureSettingsResponse.
     */
    @GET("v2/client-settings")
    fun getClientFeatureSettings(): Single<ClientFeatureSettingsResponse>
}
