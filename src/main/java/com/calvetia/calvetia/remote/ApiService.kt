package com.calvetia.calvetia.remote

import com.calvetia.calvetia.remote.clientfeaturesettings.ClientFeatureSettingsResponse
import com.calvetia.calvetia.remote.clientid.ClientIdResponse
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
import com.calvetia.calvetia.remote.model.profile.ProfileDetailResponse
import com.calvetia.calvetia.remote.model.profile.changepassword.ChangePasswordRequest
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
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.remote.transfer.ConvertResponse
import com.calvetia.calvetia.remote.transfer.WithdrawalResponse
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.transaction.history.models.Transactions
import com.calvetia.calvetia.transaction.pending.models.PendingTransactions
import io.reactivex.Single
import java.util.ArrayList

/**
 * Backend calls used by the app. Most calls return their result wrapped in Single. The exceptions are
 * the base URL accessors, which are synchronous.
 */
interface ApiService {
    /**
     * Get stripe created ephemeral key
     */
    fun createStripeEphemeralKey(stripeUserRequest: StripeUserRequest): Single<StripeEphemeralKeyResponse>

    /**
     * Initialize App
     */
    fun initialise(did: String): Single<InitialiseResponse>

    /**
     * Initialize App
     */
    fun initialiseFirst(did: String): Single<InitialiseResponse>

    /**
     * Returns the base URL currently in use, as last set through setBaseUrl.
     */
    fun getBaseUrl(): String

    /**
     * Changes the base URL used for later calls. Calls made before the change are not affected by
     * this signature.
     */
    fun setBaseUrl(baseUrl: String)

    /**
     * Get app settings
     */
    fun getAppSettings(): Single<SettingsResponse>

    /**
     * Get system settings
     */
    fun getSettings(): Single<SettingsResponse>

    /**
     * Get payment instruments
     */
    fun getPaymentInstruments(): Single<ArrayList<PaymentInstrumentResponse>>

    /**
     * Get fees
     */
    fun getFees(): Single<FeeResponse>

    /**
     * Get client information
     */
    fun getClient(): Single<GetClientResponse>

    /**
     * Create client
     */
    fun createClient(model: CreateClientRequest): Single<SuccessResponse>

    /**
     * Get client id
     */
    fun getClientId(): Single<ClientIdResponse>

    /**
     * Log in
     */
    fun login(email: String, pwdk: String): Single<SuccessResponse>

    /**
     * Verify OTP
     */
    fun verifyOtp(otpk: String): Single<SuccessResponse>

    /**
     * Get stripe allowed amounts
     */
    fun getStripeCardLoadAllowances(): Single<StripeCardLoadAllowances>

    /**
     * Set Passcode
     */
    fun registerDevice(pask: String): Single<SuccessResponse>

    /**
     * Validate Passcode
     */
    fun validatePasscode(pask: String): Single<SuccessResponse>

    /**
     * Get accounts
     */
    fun getAccounts(): Single<List<AccountResponse>>

    /**
     * Get transactions
     */
    fun getTransactions(accountId: String): Single<Transactions.Response>

    /**
     * Get pending transactions
     */
    fun getPendingTransactions(accountId: String): Single<PendingTransactions.Response>
  
    /**
     * Charge a card
     */
    fun chargeStripeCard(sourceId: String, amount: Double, currencyCode: String): Single<StripeChargeCardResponse>

    /**
     * Withdraw funds
     */
    fun withdraw(currency: String, amount: String, values: Map<String, String>): Single<WithdrawalResponse>

    /**
     * Attempt to log out of the app
     */
    fun logout(): Single<SuccessResponse>

    /**
     * Get next page of transactions
     */
    fun getTransactionsPage(url: String): Single<Transactions.Response>

    /**
     * Get next page of pending transactions
     */
    fun getPendingTransactionsPage(url: String): Single<PendingTransactions.Response>

    /**
     * Get available bank loads
     */
    fun getBankLoads(): Single<BankLoadsResponse>

    /**
     * Get PinCode
     */
    fun getPinCode(mac: String, uuid: String): Single<GetPinCodeResponse>

    /**
     * Activate Card
     */
    fun activateCard(uuid: String, code: String, expiryMonth: String, expiryYear: String): Single<ActivateCardResponse>

    /**
     * Block card
     */
    fun blockCard(uuid: String): Single<BlockCardResponse>

    /**
     * Link card
     */
    fun linkPaymentCard(paymentInstrumentId: String, currency: CurrencyType): Single<LinkCardResponse>
  
    /**
     * Cancel card
     */
    fun cancelCard(uuid: String): Single<CancelCardResponse>

    /**
     * Unblock card
     */
    fun unblockCard(uuid: String): Single<BlockCardResponse>

    /**
     * Get Profile
     */
    fun getProfile(): Single<ProfileDetailResponse>

    /**
     * Submit details
     */
    fun submitDetails(detailsSubmittedRequest: DetailsSubmittedRequest): Single<SuccessResponse>

    /**
     * Get countries
     */
    fun getCountryCodes(): Single<CountriesResponse>

    /**
     * Verify Email
     */
    fun verifyDevice(): Single<SuccessResponse>

    /**
     * Update personal details
     */
    fun updatePersonalDetails(personalDetailsRequest: PersonalDetailsRequest): Single<SuccessResponse>


    /**
     * Update address details
     */
    fun updateAddress(addressRequest: AddressRequest): Single<SuccessResponse>

    /**
     * Send peer to peer payment
     */
    fun sendPeerToPeerPayment(peerToPeerPaymentRequest: PeerToPeerPaymentRequest): Single<SuccessResponse>

    /**
     * Get Exchange Rate
     */
    fun getExchangeRate(currency1: String, currency2: String): Single<Rate>

    /**
     * Convert currency
     */
    fun convertCurrency(sourceCurrency: String, destCurrency: String, sourceAmount: String, rate: Rate): Single<ConvertResponse>

    /**
     * Send analytics data to backend
     */
    fun sendEvent(analyticsRequest: AnalyticsRequest): Single<Any>

    /**
     * Get recipients
     */
    fun getRecipients(): Single<RecipientsResponse>

    /**
     * Get transaction fee
     */
    fun getTransactionFee(currency1: String, currency2: String): Single<TransactionFee>

    /**
     * Reset password
     */
    fun resetPassword(newPwdk: String, resetCode: String, email: String): Single<ForgotPasswordResponse>

    /**
     * Change password
     */
    fun changePassword(mac: String, model: ChangePasswordRequest): Single<SuccessResponse>

    /**
     * Accept terms and conditions
     */
    fun acceptTerms(acceptTermsRequest: AcceptTermsRequest): Single<SuccessResponse>

    /**
     * Feature toggles
     */
    fun getFeatureToggles(): Single<List<FeatureToggle>>
  
    /**
     * Marketing Preferences
     */
    fun updateMarketingPreferences(notifications: Boolean, marketing: Boolean): Single<SuccessResponse>

    /**
     * Password reset
     */
    fun requestPasswordReset(email: String): Single<ForgotPasswordResponse>

    /**
     * Get market rate summaries
     */
    fun getMarketRates(defaultCurrency: String): Single<List<MarketRateSummaryResponse>>

    /**
     * Get market rate history
     */
    fun getMarketRateHistory(
        targetCurrency: String,
        compareCurrency: String,
        period: String,
        unit: String
    ): Single<MarketRateHistoryResponse>

    /**
     * Get client notifications
     */
    fun getClientNotifications(): Single<GetClientNotificationsResponse>

    /**
     * Get client settings
     */
    fun getClientSettings(): Single<ClientSettingsResponse>

    /**
     * Get client feature settings
     */
    fun getClientFeatureSettings(): Single<ClientFeatureSettingsResponse>

    /**
     * Get personal details
     */
    fun getPersonalDetails(): Single<PersonalDetailsRequest>

    /**
     * Get address
     */
    fun getAddress(): Single<AddressRequest>

    /**
     * Request a new card
     */
    fun requestNewCard(): Single<SuccessResponse>

    /**
     * Get statement dates
     */
    fun getStatementDates(): Single<List<FromToDate>>
}
