/*
 * Defines the remote-call contract the app uses: a settable base URL, a network availability
 * check, and methods that mostly mirror GlintApiService endpoints but take plain values such as
 * ids, Strings, Booleans and Currency objects instead of request objects, returning RxJava
 * Singles. Building request bodies and headers from those values is left to an implementation.
 * Most methods declare NetworkUnavailableException through @Throws. The profile, address, terms,
 * notification and Stripe-user methods declare nothing, and getClientStatus declares
 * InvalidParameterSpecException instead.
 */
package com.calvetia.calvetia.remote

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
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.calvetia.calvetia.remote.model.fee.TransactionFee
import com.calvetia.calvetia.remote.model.initialise.InitialiseResponse
import com.calvetia.calvetia.remote.model.market.MarketRateHistoryResponse
import com.calvetia.calvetia.remote.model.market.MarketRateSummaryResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerPaymentRequest
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.model.recipients.RecipientsResponse
import com.calvetia.calvetia.remote.model.statements.FromToDate
import com.calvetia.calvetia.remote.password.ForgotPasswordResponse
import com.calvetia.calvetia.remote.pincode.GetPinCodeResponse
import com.calvetia.calvetia.remote.stripe.StripeCardLoadAllowances
import com.calvetia.calvetia.remote.stripe.StripeChargeCardResponse
import com.calvetia.calvetia.remote.stripe.StripeEphemeralKeyResponse
import com.calvetia.calvetia.remote.stripe.StripeUserRequest
import com.calvetia.calvetia.remote.systemsettings.CountriesResponse
import com.calvetia.calvetia.remote.systemsettings.SettingsCustomerSupport
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.remote.transfer.ConvertResponse
import com.calvetia.calvetia.remote.transfer.WithdrawalResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactions

import io.reactivex.Single

import java.security.spec.InvalidParameterSpecException
import java.util.ArrayList

import kotlin.Pair

interface RemoteService {
    /**
     * getBaseUrl and setBaseUrl form a read-write pair, so the address a request goes to can
     * change at run time rather than being fixed when the service is created.
     */
    fun getBaseUrl(): String

    fun setBaseUrl(baseUrl: String)

    @Throws(NetworkUnavailableException::class)
    fun getToken(): Single<String>

    @Throws(NetworkUnavailableException::class)
    fun getDeviceToken(): Single<String>

    /**
     * Unlike initialise(didk), it takes no argument and returns a String paired with the
     * InitialiseResponse, so callers receive two values from one Single.
     */
    @Throws(NetworkUnavailableException::class)
    fun initialiseWithKey(): Single<Pair<String, InitialiseResponse>>

    @Throws(NetworkUnavailableException::class)
    fun initialise(didk: String): Single<InitialiseResponse>

    /**
     * Takes Currency objects where GlintApiService.getRate takes path strings, so turning a
     * Currency into a code string is left to the implementation; the first argument stays the
     * first currency.
     */
    @Throws(NetworkUnavailableException::class)
    fun getRate(currency1: Currency, currency2: Currency): Single<Rate>

    @Throws(NetworkUnavailableException::class)
    fun getTransactionFee(currency1: Currency, currency2: Currency): Single<TransactionFee>

    @Throws(NetworkUnavailableException::class)
    fun getCurrencyCodes(): Single<List<String>>

    @Throws(NetworkUnavailableException::class)
    fun getCountryCodes(): Single<CountriesResponse>

    /**
     * There is no euro flag here, unlike GlintApiService.getAccounts, which requires one, so the
     * value sent for the euro query is chosen by the implementation.
     */
    @Throws(NetworkUnavailableException::class)
    fun getAccounts(): Single<List<AccountResponse>>

    @Throws(NetworkUnavailableException::class)
    fun signIn(email: String, password: String): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun requestPasswordReset(email: String): Single<ForgotPasswordResponse>

    /**
     * All three arguments are Strings in the order password, resetCode, email, so swapping them
     * still compiles; check the order at every call site.
     */
    @Throws(NetworkUnavailableException::class)
    fun resetPassword(password: String, resetCode: String, email: String): Single<ForgotPasswordResponse>

    @Throws(NetworkUnavailableException::class)
    fun getBankLoads(): Single<BankLoadsResponse>

    @Throws(NetworkUnavailableException::class)
    fun getPaymentInstruments(): Single<ArrayList<PaymentInstrumentResponse>>

    /**
     * unblockCard, blockCard and cancelCard each take only the card uuid, whereas the matching API
     * calls take BlockCardRequest or CancelCardRequest bodies.
     */
    @Throws(NetworkUnavailableException::class)
    fun unblockCard(uuid: String): Single<BlockCardResponse>

    @Throws(NetworkUnavailableException::class)
    fun blockCard(uuid: String): Single<BlockCardResponse>

    @Throws(NetworkUnavailableException::class)
    fun cancelCard(uuid: String): Single<CancelCardResponse>

    /**
     * Four String arguments in the order uuid, pin, expiryMonth, expiryYear; the compiler cannot
     * catch a swapped month and year.
     */
    @Throws(NetworkUnavailableException::class)
    fun activateCard(uuid: String, pin: String, expiryMonth: String, expiryYear: String): Single<ActivateCardResponse>

    /**
     * Five String arguments in the order uuid, passcode, mac, didk, maskedPan; the API's
     * getPinCode itself takes only uuid and mac, the latter as a header.
     */
    @Throws(NetworkUnavailableException::class)
    fun getPinCode(uuid: String, passcode: String, mac: String, didk: String, maskedPan: String): Single<GetPinCodeResponse>

    /**
     * Takes a CurrencyType rather than a LinkCardRequest; the API addresses the instrument by an
     * id in the path and takes the request object as its body.
     */
    @Throws(NetworkUnavailableException::class)
    fun linkCard(paymentInstrumentId: String, currency: CurrencyType): Single<LinkCardResponse>

    @Throws(NetworkUnavailableException::class)
    fun getSettings(): Single<SettingsResponse>

    @Throws(NetworkUnavailableException::class)
    fun getCustomerSupport(): Single<SettingsCustomerSupport>

    /**
     * Returns a bare String, whereas GlintApiService.getClientId yields a ClientIdResponse.
     */
    @Throws(NetworkUnavailableException::class)
    fun getClientId(): Single<String>

    @Throws(NetworkUnavailableException::class)
    fun getClient(): Single<GetClientResponse>

    /**
     * The only method here with a nullable return type, so callers must handle a null Single as
     * well as an error emitted by one.
     */
    @Throws(NetworkUnavailableException::class)
    fun createClient(createClientRequest: CreateClientRequest, passcode: String): Single<SuccessResponse>?

    @Throws(NetworkUnavailableException::class)
    fun getProfileDetails(): Single<ProfileDetailViewModel>

    @Throws(NetworkUnavailableException::class)
    fun createCard(): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun getRecipients(): Single<RecipientsResponse>

    /**
     * The account-id and ByUrl variants return the same response types, so a caller can switch
     * between the two without changing how it handles the result.
     */
    @Throws(NetworkUnavailableException::class)
    fun getTransactions(accountId: String): Single<Transactions.Response>

    @Throws(NetworkUnavailableException::class)
    fun getTransactionsByUrl(url: String): Single<Transactions.Response>

    @Throws(NetworkUnavailableException::class)
    fun getPendingTransactions(accountId: String): Single<PendingTransactions.Response>

    @Throws(NetworkUnavailableException::class)
    fun getPendingTransactionsByUrl(url: String): Single<PendingTransactions.Response>

    @Throws(NetworkUnavailableException::class)
    fun getFees(): Single<FeeResponse>

    @Throws(NetworkUnavailableException::class)
    fun getClientSettings(): Single<ClientSettingsResponse>

    /**
     * The amount is a String and the whole Rate object is passed, not just a number; the order is
     * source currency, destination currency, source amount, rate.
     */
    @Throws(NetworkUnavailableException::class)
    fun convert(sourceCurrency: String, destCurrency: String, sourceAmount: String, rate: Rate): Single<ConvertResponse>

    /**
     * values is an open String map passed next to currency and amount; the API path carries only
     * the currency, so anything else has to travel in the WithdrawalRequest body.
     */
    @Throws(NetworkUnavailableException::class)
    fun withdraw(currency: String, amount: String, values: Map<String, String>): Single<WithdrawalResponse>

    @Throws(NetworkUnavailableException::class)
    fun sendPayment(peerToPeerPaymentRequest: PeerToPeerPaymentRequest): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun confirmDevice(pask: String, verificationCode: String): Single<SuccessResponse>

    /**
     * The only method declaring InvalidParameterSpecException instead of
     * NetworkUnavailableException; for Java callers that is a checked security exception they must
     * catch.
     */
    @Throws(InvalidParameterSpecException::class)
    fun getClientStatus(): Single<ClientStatus>

    /**
     * From here through acceptTerms, each method takes and returns the same types as the
     * GlintApiService call of the same name and declares no exception.
     */
    fun updateDetailsSubmitted(updateRequest: DetailsSubmittedRequest): Single<SuccessResponse>

    fun getPersonalDetails(): Single<PersonalDetailsRequest>

    fun updatePersonalDetails(personalDetailsRequest: PersonalDetailsRequest): Single<SuccessResponse>

    fun getAddress(): Single<AddressRequest>

    fun updateAddress(addressRequest: AddressRequest): Single<SuccessResponse>

    fun acceptTerms(acceptTermsRequest: AcceptTermsRequest): Single<SuccessResponse>

    /**
     * confirmPasscode and verifyPasscode have identical signatures, so only the method name
     * decides which one a caller reaches.
     */
    @Throws(NetworkUnavailableException::class)
    fun confirmPasscode(passcode: String): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun verifyPasscode(passcode: String): Single<SuccessResponse>

    /**
     * All four arguments are Strings in the order newPassword, prevPassword, email, mac; the API's
     * changePassword takes a mac for its x-glint-mac header plus a ChangePasswordRequest body.
     */
    @Throws(NetworkUnavailableException::class)
    fun changePassword(newPassword: String, prevPassword: String, email: String, mac: String): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun getMarketRates(defaultCurrency: String): Single<List<MarketRateSummaryResponse>>

    @Throws(NetworkUnavailableException::class)
    fun getMarketRateHistory(targetCurrency: String,
                             compareCurrency: String,
                             period: String,
                             unit: String): Single<MarketRateHistoryResponse>

    @Throws(NetworkUnavailableException::class)
    fun getFeatures(): Single<List<FeatureToggle>>

    fun getClientNotifications(): Single<GetClientNotificationsResponse>

    /**
     * Takes two Booleans where the API takes an UpdateClientNotificationsModel; they are
     * positional, with notifications first and marketing second.
     */
    fun updateNotificationSettings(notifications: Boolean, marketing: Boolean): Single<SuccessResponse>

    fun createStripeUser(stripeUserRequest: StripeUserRequest): Single<StripeEphemeralKeyResponse>

    @Throws(NetworkUnavailableException::class)
    fun getCardLoadAllowances(): Single<StripeCardLoadAllowances>

    /**
     * amount is a Double here, while convert and withdraw take amounts as Strings; the argument
     * order is sourceId, currencyCode, amount.
     */
    @Throws(NetworkUnavailableException::class)
    fun chargeStripeCard(sourceId: String, currencyCode: String, amount: Double): Single<StripeChargeCardResponse>

    @Throws(NetworkUnavailableException::class)
    fun getStatements(): Single<List<FromToDate>>

    @Throws(NetworkUnavailableException::class)
    fun logout(): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun validateDevice(smsCode: String): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun sendAnalytics(analyticsRequest: AnalyticsRequest): Single<Any>

    @Throws(NetworkUnavailableException::class)
    fun resendDeviceVerification(): Single<SuccessResponse>

    @Throws(NetworkUnavailableException::class)
    fun getClientFeatureSettings(): Single<ClientFeatureSettingsResponse>

    /**
     * Asks the opposite question from NetworkService.isUnavailable: true here means the network is
     * available.
     */
    fun isNetworkAvailable(): Boolean

}
