/*
 * Declares the navigation calls that root controllers make, with one show or navigate method per
 * destination, each taking the data that destination's controller needs. An implementation chooses
 * how each call changes the back stack. ParentChildNavigationServiceImpl, for example, pushes some
 * screens, swaps the top controller for others and resets the root for the rest. Screens are
 * tagged as they are added, and those tags are what popToTag and popControllerWithTag search for.
 */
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

    fun showLoadScreen()

    fun showNoCard(clientStatus: ClientStatus)

    fun showCardloadComingSoon()

    fun popCurrentController()

    fun showManualKyc()

    fun toRoot()

    /**
     * paymentInstruments is an ArrayList here while showDashboard takes a List, so a caller
     * holding a read-only List must copy it into an ArrayList first.
     */
    fun showCurrenciesHome(accounts: List<AccountResponse>, paymentInstruments: ArrayList<PaymentInstrumentResponse>,
                           defaultCurrency: String,
                           clientStatus: ClientStatus,
                           countryOfResidence: String, p2pEnabled: Boolean)

    fun showDashboard(accountData: List<AccountResponse>, paymentInstrumentData: List<PaymentInstrumentResponse>,
                      defaultCurrencyString: String,
                      clientStatus: ClientStatus,
                      p2pEnabled: Boolean,
                      marketsEnabled: Boolean)

    fun showRegistrationProceedDetail(errorState: RegistrationErrorState)

    fun showRequestedPin()

    /**
     * The NONE default lets callers open customer support without a message type; under Kotlin
     * rules, implementations inherit this default and cannot declare their own.
     */
    fun navigateToCustomerSupport(messageType: CustomerSupportController.MessageType = CustomerSupportController.MessageType.NONE)

    fun showDashboardTermsAndConditions(countryOfResidenceCode: String)

    fun showBlockedAccount()

    fun showForgotPasswordResetCodeEnter(email: String)

    fun showForgotPasswordResetCode(email: String)

    fun showWelcome()

    fun showRegistrationEmail(errorState: RegistrationErrorState)

    fun showRegistrationJumio(errorState: RegistrationErrorState)

    fun showVerifyPasscode(email: String, password: String, passcode: String,
                                    showError: Boolean)

    fun showPeerToPeerComplete()

    fun showLoginRegisterDevice(email: String, password: String, passcode: String)

    fun showRegistrationVerifyPasscode(errorState: RegistrationErrorState, passcode: String)

    fun showRegistrationPassword(errorState: RegistrationErrorState)

    fun showSendListRecipients()

    fun showLoginEmailPass()

    fun showPeerToPeerInsufficientFunds()

    fun showCardloadManageCards()

    fun showRegistrationDetailsConfirmation()

    /**
     * statementSelectionModel is nullable, so implementations must accept a call with no prior
     * selection.
     */
    fun showStatementDatePicker(fromToDates: FromToDates, statementSelectionModel: StatementSelectionModel?)

    fun showPeerToPeerAmount()

    fun showHelp()

    fun showVerifyLater()

    fun showLiveChat(liveChatUrl: String)

    fun showThreeDSecure(url: String)

    fun showWebPageWithTitle(url: String, title: Int)

    fun showOrderCard()

    fun showActivationPinRequested(currency: Currency)

    fun showWithdrawalAmount(accounts: List<AccountResponse>, defaultCurrency: CurrencyType)

    fun showTopUpShow(bankLoads: BankLoadsResponse)

    fun showBankLoadDetail(data: BankLoadsResponse)

    fun showCurrencyExchange(sourceCurrency: Currency, destinationCurrency: Currency, clientStatus: ClientStatus)

    fun showCardloadEnterAmount(paymentMethods: Array<StripePaymentMethodData>, defaultCurrency: Currency)

    fun showStatementContact()

    fun showActivateCardWithExpiry(paymentInstrument: PaymentInstrumentResponse)

    fun showProvidePin(pinCode: String, currency: Currency, showRetry: Boolean)

    /**
     * Both arguments are nullable, so an implementation has to cope with a missing passkey or a
     * missing source.
     */
    fun showEnterSms(passkey: String?, passcodeSource: PasscodeSource?)

    /**
     * showError defaults to false, so most callers pass only the card and the masked PIN; the card
     * itself may be null here.
     */
    fun navigateToShowPinPasscode(paymentInstrument: PaymentInstrumentResponse?, maskedPin: String,
                                  showError: Boolean = false)

    fun showChangePasswordSuccess()

    fun showUnfreezeCard(cardId: String)

    fun showFreezeCard(cardId: String)

    fun showRegistrationMobile()

    fun showWithdrawalSuccess()

    fun showRejectedKyc()

    /**
     * Amounts are BigDecimal so that arithmetic on them stays exact in decimal; with doubles, 0.1
     * + 0.2 would give 0.30000000000000004.
     */
    fun showCardLoadConfirmation(amountDue: BigDecimal, currency: Currency, fees: BigDecimal, depositAmount: BigDecimal, card: StripePaymentMethodData)

    fun showTransfer(srcCurrencyString: String, srcAmount: String, destCurrencyString: String, destAmount: String, rate: Rate)

    fun showActivatedCard(currency: Currency)

    fun showPeerToPeerReview()

    fun showGoldRedemption()

    fun showPeerToPeerGeneralError(errorCode: Int, errorMessage: String)

    fun showStatementDownload()

    fun showTermsOfService()

    fun showGoldMarket(goldUnit: String, clientStatus: ClientStatus)

    fun showMarkets(clientStatus: ClientStatus)

    fun showExchangeSuccess(sourceCurrencyType: CurrencyType, sourceAmount: String, destCurrencyType: CurrencyType, destAmount: String)

    fun showExchangePreview(fromCurrencyType: String, toCurrencyType: String, amount: String, toAmount: String, rate: Rate, adjustedRate: String, feeLabel: String)

    /**
     * amount is nullable here but not in showWithdrawalProcess, so a null amount has to be
     * resolved before the flow moves on to processing.
     */
    fun showWithdrawalReview(amount: String?, currency: CurrencyType, requestFields: HashMap<String, String>, fields: List<String>)

    fun showWithdrawalProcess(amount: String, currency: CurrencyType, fields: HashMap<String, String>)

    fun showWithdrawalAccount(account: AccountResponse, amount: String)

    fun showSendMoney(peerToPeerEnabled: Boolean, countryOfResidence: String)

    fun showRegistrationPersonalDetails(errorState: RegistrationErrorState)

    fun showWithdrawalInit()

    fun showInviteFriend()

    fun showChangePasswordSend(newPassword: String, prevPassword: String)

    fun showResetPasswordProcess(email: String, resetCode: String, password: String)

    fun showResetPasswordSuccess(email: String, password: String)

    fun showResetPasswordEnter(code: String, email: String)

    fun showPinCode(paymentInstrument: PaymentInstrumentResponse, passcode: String, maskedPin: String?, isActivating: Boolean)

    fun showCardTriesExceeded()

    fun showLinkBlockedByOps(maskedNumber: String, expiryDate: String, validFrom: String)

    fun showLinkLoading()

    fun showCancelCard(cardId: String)

    fun showRegistrationResidence(erroState: RegistrationErrorState)

    fun showRegistrationCreatePasscode(errorState: RegistrationErrorState)

    /**
     * Every flag defaults to false, so callers pass only the ones they need by name, as in
     * showEnterPasscode(showError = true, startup = true); a positional call would have to match
     * this exact order of eight Booleans, and implementations inherit these defaults.
     */
    fun showEnterPasscode(showError: Boolean = false, showLogout: Boolean = false, clear: Boolean = false, startup: Boolean = false,
                      shouldDisplayBiometric: Boolean = false, shouldDisplayAlreadyLoggedInMessage: Boolean = false,
                      sessionTimedOut: Boolean = false, paymentPinError: Boolean = false)

    fun showCommunication()

    fun showCreatePasscode(email: String, password: String, showError: Boolean)

    fun showRegistrationAddress(error: RegistrationErrorState)

    /**
     * Follows the same pattern as showEnterPasscode: six flags that default to false, best passed
     * by name, as in showLogout(hard = true, isExpired = true).
     */
    fun showLogout(logout: Boolean = false, hard: Boolean = false, clear: Boolean = false, isExpired: Boolean = false,
                   hasAuthError: Boolean = false, showOfflineDialog: Boolean = false)

    /**
     * Pops back to the controller with this tag, dropping every controller above it; true when the
     * tag was on the stack.
     */
    fun popToTag(tag: String): Boolean

    /**
     * Pops the controller with this tag from anywhere on the back stack; true when one was found.
     */
    fun popControllerWithTag(tag: String): Boolean

    fun showDashboardLoading()

    fun showForgotPassword()

    fun showTopUpRetrieve()

    fun showAddCard()

    fun showProfileNotifications()

    /**
     * Carries the passcode and card through so the confirmation screen can finish the flow started
     * by showProvidePin.
     */
    fun showAuthenticate(passcode: String, passcodeSource: PasscodeSource, maskedPin: String?,
                            paymentInstrument: PaymentInstrumentResponse?, isActivatingCard: Boolean)

    fun showCardLoad(defaultCurrency: Currency)

    /**
     * This overload takes the payment-instrument list; ParentChildNavigationServiceImpl overrides
     * only the one-argument overload further down.
     */
    fun showManageCard(paymentInstruments: List<PaymentInstrumentResponse>, defaultCurrency: Currency)

    /**
     * In ParentChildNavigationServiceImpl this replaces the top controller instead of pushing.
     */
    fun showProfileDetail(viewModel: ProfileDetailViewModel)

    /**
     * showProfileLoad and showProfileMenu each make their screen the new root in
     * ParentChildNavigationServiceImpl.
     */
    fun showProfileLoad()

    fun showProfileMenu()

    /**
     * Starts the change-password flow; its update step, showChangePasswordUpdate, exists only on
     * ParentChildNavigationServiceImpl, while showChangePasswordSend and showChangePasswordSuccess
     * are declared here.
     */
    fun showChangePassword()

    fun showManageCard(defaultCurrency: Currency)

    /**
     * In ParentChildNavigationServiceImpl each of the three link calls replaces the top
     * controller, so the whole flow occupies one stack slot.
     */
    fun showLinkCard(accounts: List<AccountResponse>, paymentInstrument: PaymentInstrumentResponse)

    fun showLinkConfirmation(currency: String)

    fun showLinkConfirmLoading(cardId: String, currencyCode: String)

    /**
     * ParentChildNavigationServiceImpl pushes this screen rather than resetting the root, so it
     * sits above the screen that opened it.
     */
    fun showPendingTransactions(inputData: TransactionInputData, accountId: String)

    fun showTransactionsHistory(inputData: TransactionInputData, clientStatus: ClientStatus, accountId: String, p2pEnabled: Boolean,
                                countryOfResidence: String)

    fun showOrderCardConfirmation()

    fun showPeerToPeerCreateRecipient()

    fun showNotWhitelistedCard()
}
