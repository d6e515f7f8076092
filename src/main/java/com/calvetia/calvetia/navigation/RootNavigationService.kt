package com.calvetia.calvetia.navigation

import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.profile.detail.ProfileDetailViewModel
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.model.statements.FromToDates
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.statements.selection.StatementSelectionModel
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.util.PasscodeSource
import java.math.BigDecimal

/**
 * Interface of Navigation capabilities used by Root controllers
 */
interface RootNavigationService {
    /**
     * Hands a back press to the router: the top controller takes it or the stack pops. True when
     * it was taken.
     */
    fun handleBack(): Boolean

    fun showSplash()

    fun showClientStatus(clientStatus: ClientStatus)

    fun showWelcome()

    fun showLogin()

    fun showSupportTickets()

    fun toRoot()

    fun navigateToLoadDashboard() = showOnboardingComplete()

    fun showCurrenciesHome(accounts: List<AccountResponse>, paymentInstruments: ArrayList<PaymentInstrumentResponse>,
                           defaultCurrency: String,
                           clientStatus: ClientStatus,
                           countryOfResidence: String, p2pEnabled: Boolean)

    fun showDashboard(accountData: List<AccountResponse>, paymentInstrumentData: List<PaymentInstrumentResponse>,
                      defaultCurrencyString: String,
                      clientStatus: ClientStatus,
                      p2pEnabled: Boolean,
                      marketsEnabled: Boolean)

    fun showAccountError(errorState: RegistrationErrorState)

    fun showAccounts()

    /**
     * Defaults to MessageType.NONE when no specific message type is given.
     */
    fun navigateToCustomerSupport(messageType: CustomerSupportController.MessageType = CustomerSupportController.MessageType.NONE)

    fun showCountrySelection(countryOfResidenceCode: String)

    fun showBlockedAccount()

    fun showEmailVerification(email: String)

    fun showEmailEntry(email: String)

    fun showRegistration()

    fun showRegistrationError(errorState: RegistrationErrorState)

    fun showRegistrationFailure(errorState: RegistrationErrorState)

    fun showRegistrationCredentials(email: String, password: String, passcode: String,
                                    showError: Boolean)

    fun showRegistrationPasswordEntry()

    fun showRegistrationPasscode(email: String, password: String, passcode: String)

    fun showRegistrationPasscodeError(errorState: RegistrationErrorState, passcode: String)

    fun showRegistrationRetry(errorState: RegistrationErrorState)

    fun showRegistrationComplete()

    fun showAccountClosure()

    fun showNotifications()

    fun showNotificationSettings()

    fun showStatements()

    /**
     * Both the date range and the selection model are needed to build the download request.
     */
    fun showStatementDownload(fromToDates: FromToDates, statementSelectionModel: StatementSelectionModel?)

    fun showPaymentMethods()

    fun showHelp()

    fun showFaq()

    fun showLiveChat(liveChatUrl: String)

    fun showWebPage(url: String)

    /**
     * title is an Int, used as a resource identifier rather than display text.
     */
    fun showWebPageWithTitle(url: String, title: Int)

    fun showTopUpHome()

    fun showDepositCurrency(currency: Currency)

    fun showAccountsForCurrency(accounts: List<AccountResponse>, defaultCurrency: CurrencyType)

    fun showBankLoads(bankLoads: BankLoadsResponse)

    fun showBankLoadDetail(data: BankLoadsResponse)

    fun showCurrencyExchange(sourceCurrency: Currency, destinationCurrency: Currency, clientStatus: ClientStatus)

    fun showCardLoadMethods(paymentMethods: Array<StripePaymentMethodData>, defaultCurrency: Currency)

    fun showLinkedCards()

    fun showPaymentInstrument(paymentInstrument: PaymentInstrumentResponse)

    fun showPinActivation(pinCode: String, currency: Currency, showRetry: Boolean)

    /**
     * passcodeSource tells the verification screen which flow started it.
     */
    fun showPasscodeVerification(passkey: String?, passcodeSource: PasscodeSource?)

    /**
     * showError defaults to false, so the screen opens without an error unless asked.
     */
    fun navigateToShowPinPasscode(paymentInstrument: PaymentInstrumentResponse?, maskedPin: String,
                                  showError: Boolean = false)

    fun showCardActivation()

    fun showCardDeactivation(cardId: String)

    fun freezeCard(cardId: String)

    fun showPaymentPending()

    fun showSettings()

    fun showWalletHome()

    /**
     * amountDue, fees and depositAmount are separate BigDecimal values; the screen receives each
     * one as given.
     */
    fun showCardLoadConfirmation(amountDue: BigDecimal, currency: Currency, fees: BigDecimal, depositAmount: BigDecimal, card: StripePaymentMethodData)

    /**
     * Amounts arrive as strings, so any formatting is done before this call.
     */
    fun showConversionSummary(srcCurrencyString: String, srcAmount: String, destCurrencyString: String, destAmount: String, rate: Rate)

    fun showLinkCardAmount(currency: Currency)

    fun showLegalNotices()

    fun showOnboarding()

    fun showErrorDialog(errorCode: Int, errorMessage: String)

    fun showPrivacyPolicy()

    fun showTermsOfService()

    fun showGoldMarket(goldUnit: String, clientStatus: ClientStatus)

    fun showMarkets(clientStatus: ClientStatus)

    fun showExchangeConfirmation(sourceCurrencyType: CurrencyType, sourceAmount: String, destCurrencyType: CurrencyType, destAmount: String)

    /**
     * The rate object and the adjusted rate string are both passed so the preview can show the two
     * side by side.
     */
    fun showExchangePreview(fromCurrencyType: String, toCurrencyType: String, amount: String, toAmount: String, rate: Rate, adjustedRate: String, feeLabel: String)

    /**
     * requestFields holds the submitted key-value pairs; fields lists which of them to display.
     */
    fun showTransferConfirmation(amount: String?, currency: CurrencyType, requestFields: HashMap<String, String>, fields: List<String>)

    fun showTransferReview(amount: String, currency: CurrencyType, fields: HashMap<String, String>)

    fun showAccountTransfer(account: AccountResponse, amount: String)

    fun showSendMoney(peerToPeerEnabled: Boolean, countryOfResidence: String)

    fun showPasswordError(errorState: RegistrationErrorState)

    fun showOtpEntry()

    fun showPasswordForgot()

    fun showPasswordReset()

    fun showPasswordChangeConfirm(newPassword: String, prevPassword: String)

    fun showPasswordResetConfirm(email: String, resetCode: String, password: String)

    fun showLoginCredentials(email: String, password: String)

    fun showEmailCodeEntry(code: String, email: String)

    /**
     * isActivating separates first activation from a PIN view of an already active card.
     */
    fun showActivateCard(paymentInstrument: PaymentInstrumentResponse, passcode: String, maskedPin: String?, isActivating: Boolean)

    fun showPhoneVerification()

    fun showCardDetailsSummary(maskedNumber: String, expiryDate: String, validFrom: String)

    fun showTransactionsTab()

    fun showCardTransactions(cardId: String)

    fun showKycError(erroState: RegistrationErrorState)

    fun showServerError(errorState: RegistrationErrorState)

    fun showAuthError(showError: Boolean = false, showLogout: Boolean = false, clear: Boolean = false, startup: Boolean = false,
                      shouldDisplayBiometric: Boolean = false, shouldDisplayAlreadyLoggedInMessage: Boolean = false,
                      sessionTimedOut: Boolean = false, paymentPinError: Boolean = false)

    fun showSignIn()

    fun showLoginWithError(email: String, password: String, showError: Boolean)

    fun showPasscodeError(error: RegistrationErrorState)

    fun showLogout(logout: Boolean = false, hard: Boolean = false, clear: Boolean = false, isExpired: Boolean = false,
                   hasAuthError: Boolean = false, showOfflineDialog: Boolean = false)

    /**
     * True only when the controller with this tag is on top; isControllerOnStack also matches
     * controllers lower in the stack.
     */
    fun isTopController(tag: String): Boolean

    /**
     * Looks for the tag anywhere on the back stack, so duplicate pushes can be avoided.
     */
    fun isControllerOnStack(tag: String): Boolean

    fun showOnboardingComplete()

    fun showForgotPassword()

    fun showEditProfile()

    fun showAddCard()

    fun showInvite()

    fun showDeleteAccount()

    /**
     * Carries the passcode and card through so the confirmation screen can finish the flow started
     * by showPinActivation.
     */
    fun showCardPasscode(passcode: String, passcodeSource: PasscodeSource, maskedPin: String?,
                            paymentInstrument: PaymentInstrumentResponse?, isActivatingCard: Boolean)

    fun showCurrencyDetail(defaultCurrency: Currency)

    fun showManageCard(paymentInstruments: List<PaymentInstrumentResponse>, defaultCurrency: Currency)

    /**
     * Implementations may replace the top controller rather than push, so back skips the loading
     * step.
     */
    fun showProfileDetail(viewModel: ProfileDetailViewModel)

    /**
     * Implementations may reset the stack so this becomes the root screen.
     */
    fun showProfileLoad()

    fun showProfileMenu()

    fun showChangePassword()

    fun showManageCard(defaultCurrency: Currency)

    fun showLinkCard(accounts: List<AccountResponse>, paymentInstrument: PaymentInstrumentResponse)

    fun showLinkConfirmation(currency: String)

    fun showLinkConfirmation() = navigateToCustomerSupport()

    fun showLinkConfirmLoading(cardId: String, currencyCode: String)

    fun showPendingTransactions(inputData: TransactionInputData, accountId: String)

    /**
     * countryOfResidence and p2pEnabled are forwarded so history can offer peer-to-peer actions.
     */
    fun showTransactionsHistory(inputData: TransactionInputData, clientStatus: ClientStatus, accountId: String, p2pEnabled: Boolean,
                                countryOfResidence: String)

    fun showSecurity()

    fun showContactUs()

    fun showRegistrationStart()
}
