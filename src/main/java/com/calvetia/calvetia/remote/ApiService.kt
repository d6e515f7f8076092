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
import io.reactivex.Single as s
import java.util.ArrayList

/**
 * Backend calls used by the app. Most calls return their result wrapped in s. The exceptions are
 * the base URL accessors, which are synchronous.
 */
interface ApiService {
    /**
     * Get stripe created ephemeral key
     */
    fun createStripeEphemeralKey(stripeUserRequest: StripeUserRequest): s<StripeEphemeralKeyResponse>

    /**
     * Initialize App
     */
    fun initialise(did: String): s<InitialiseResponse>

    /**
     * Initialize App
     */
    fun initialiseFirst(did: String): s<InitialiseResponse>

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
    fun getAppSettings(): s<SettingsResponse>

    /**
     * Get system settings
     */
    fun getSettings(): s<SettingsResponse>

    /**
     * Get payment instruments
     */
    fun getPaymentInstruments(): s<ArrayList<PaymentInstrumentResponse>>

    /**
     * Get fees
     */
    fun getFees(): s<FeeResponse>

    /**
     * Get client information
     */
    fun getClient(): s<GetClientResponse>

    /**
     * Create client
     */
    fun createClient(model: CreateClientRequest): s<SuccessResponse>

    /**
     * Get client id
     */
    fun getClientId(): s<ClientIdResponse>

    /**
     * Log in
     */
    fun login(email: String, pwdk: String): s<SuccessResponse>

    /**
     * Verify OTP
     */
    fun verifyOtp(otpk: String): s<SuccessResponse>

    /**
     * Get stripe allowed amounts
     */
    fun getStripeCardLoadAllowances(): s<StripeCardLoadAllowances>

    /**
     * Set Passcode
     */
    fun registerDevice(pask: String): s<SuccessResponse>

    /**
     * Validate Passcode
     */
    fun validatePasscode(pask: String): s<SuccessResponse>

    /**
     * Get accounts
     */
    fun getAccounts(): s<List<AccountResponse>>

    /**
     * Get transactions
     */
    fun getTransactions(accountId: String): s<Transactions.Response>

    /**
     * Get pending transactions
     */
    fun getPendingTransactions(accountId: String): s<PendingTransactions.Response>
  
    /**
     * Charge a card
     */
    fun chargeStripeCard(sourceId: String, amount: Double, currencyCode: String): s<StripeChargeCardResponse>

    /**
     * Withdraw funds
     */
    fun withdraw(currency: String, amount: String, values: Map<String, String>): s<WithdrawalResponse>

    /**
     * Attempt to log out of the app
     */
    fun logout(): s<SuccessResponse>

    /**
     * Get next page of transactions
     */
    fun getTransactionsPage(url: String): s<Transactions.Response>

    /**
     * Get next page of pending transactions
     */
    fun getPendingTransactionsPage(url: String): s<PendingTransactions.Response>

    /**
     * Get available bank loads
     */
    fun getBankLoads(): s<BankLoadsResponse>

    /**
     * Get PinCode
     */
    fun getPinCode(mac: String, uuid: String): s<GetPinCodeResponse>

    /**
     * Activate Card
     */
    fun activateCard(uuid: String, code: String, expiryMonth: String, expiryYear: String): s<ActivateCardResponse>

    /**
     * Block card
     */
    fun blockCard(uuid: String): s<BlockCardResponse>

    /**
     * Link card
     */
    fun linkPaymentCard(paymentInstrumentId: String, currency: CurrencyType): s<LinkCardResponse>
  
    /**
     * Cancel card
     */
    fun cancelCard(uuid: String): s<CancelCardResponse>

    /**
     * Unblock card
     */
    fun unblockCard(uuid: String): s<BlockCardResponse>

    /**
     * Get Profile
     */
    fun getProfile(): s<ProfileDetailResponse>

    /**
     * Submit details
     */
    fun submitDetails(detailsSubmittedRequest: DetailsSubmittedRequest): s<SuccessResponse>

    /**
     * Get countries
     */
    fun getCountryCodes(): s<CountriesResponse>

    /**
     * Verify Email
     */
    fun verifyDevice(): s<SuccessResponse>

    /**
     * Update personal details
     */
    fun updatePersonalDetails(personalDetailsRequest: PersonalDetailsRequest): s<SuccessResponse>


    /**
     * Update address details
     */
    fun updateAddress(addressRequest: AddressRequest): s<SuccessResponse>

    /**
     * Send peer to peer payment
     */
    fun sendPeerToPeerPayment(peerToPeerPaymentRequest: PeerToPeerPaymentRequest): s<SuccessResponse>

    /**
     * Get Exchange Rate
     */
    fun getExchangeRate(currency1: String, currency2: String): s<Rate>

    /**
     * Convert currency
     */
    fun convertCurrency(sourceCurrency: String, destCurrency: String, sourceAmount: String, rate: Rate): s<ConvertResponse>

    /**
     * Send analytics data to backend
     */
    fun sendEvent(analyticsRequest: AnalyticsRequest): s<Any>

    /**
     * Get recipients
     */
    fun getRecipients(): s<RecipientsResponse>

    /**
     * Get transaction fee
     */
    fun getTransactionFee(currency1: String, currency2: String): s<TransactionFee>

    /**
     * Reset password
     */
    fun resetPassword(newPwdk: String, resetCode: String, email: String): s<ForgotPasswordResponse>

    /**
     * Change password
     */
    fun changePassword(mac: String, model: ChangePasswordRequest): s<SuccessResponse>

    /**
     * Accept terms and conditions
     */
    fun acceptTerms(acceptTermsRequest: AcceptTermsRequest): s<SuccessResponse>

    /**
     * Feature toggles
     */
    fun getFeatureToggles(): s<List<FeatureToggle>>
  
    /**
     * Marketing Preferences
     */
    fun updateMarketingPreferences(notifications: Boolean, marketing: Boolean): s<SuccessResponse>

    /**
     * Password reset
     */
    fun requestPasswordReset(email: String): s<ForgotPasswordResponse>

    /**
     * Get market rate summaries
     */
    fun getMarketRates(defaultCurrency: String): s<List<MarketRateSummaryResponse>>

    /**
     * Get market rate history
     */
    fun getMarketRateHistory(
        targetCurrency: String,
        compareCurrency: String,
        period: String,
        unit: String
    ): s<MarketRateHistoryResponse>

    /**
     * Get client notifications
     */
    fun getClientNotifications(): s<GetClientNotificationsResponse>

    /**
     * Get client settings
     */
    fun getClientSettings(): s<ClientSettingsResponse>

    /**
     * Get client feature settings
     */
    fun getClientFeatureSettings(): s<ClientFeatureSettingsResponse>

    /**
     * Get personal details
     */
    fun getPersonalDetails(): s<PersonalDetailsRequest>

    /**
     * Get address
     */
    fun getAddress(): s<AddressRequest>

    /**
     * Request a new card
     */
    fun requestNewCard(): s<SuccessResponse>

    /**
     * Get statement dates
     */
    fun getStatementDates(): s<List<FromToDate>>
}
