package com.calvetia.calvetia.di.component

import com.calvetia.calvetia.card.activate.activating.ActivatingCardController
import com.calvetia.calvetia.card.activate.home.activatecardwithexpiry.ActivateCardWithExpiryController
import com.calvetia.calvetia.card.activate.loading.ActivateCardLoadingController
import com.calvetia.calvetia.card.activate.pinpasscode.ShowPinPasscodeController
import com.calvetia.calvetia.card.activate.triesexceeded.CardTriesExceededController
import com.calvetia.calvetia.card.manage.cancel.process.CancelCardController
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.FreezeCardController
import com.calvetia.calvetia.card.manage.clientfreeze.unfreeze.UnfreezeCardController
import com.calvetia.calvetia.card.manage.home.ManageCardController
import com.calvetia.calvetia.card.nocards.NoCardController
import com.calvetia.calvetia.card.order.OrderCardController
import com.calvetia.calvetia.card.order.confirmation.OrderCardConfirmationController
import com.calvetia.calvetia.communication.CommunicationController
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.currencies.linkcard.LinkCardController
import com.calvetia.calvetia.currencies.linkcard.loading.LinkLoadingController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.loading.DashboardLoadingController
import com.calvetia.calvetia.exchange.buysell.BuySellController
import com.calvetia.calvetia.exchange.review.ExchangeReviewController
import com.calvetia.calvetia.exchange.success.ExchangeSuccessController
import com.calvetia.calvetia.exchange.transfer.TransferController
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.login.authenticate.AuthenticateController
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController
import com.calvetia.calvetia.login.registerdevice.LoginRegisterDeviceController
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.markets.charts.MarketChartsController
import com.calvetia.calvetia.markets.summary.MarketsController
import com.calvetia.calvetia.passcode.create.CreatePasscodeController
import com.calvetia.calvetia.passcode.enter.EnterPasscodeController
import com.calvetia.calvetia.passcode.verify.VerifyPasscodeController
import com.calvetia.calvetia.password.forgot.email.ForgotPasswordEnterEmailController
import com.calvetia.calvetia.password.forgot.requestingcode.ForgotPasswordResetCodeController
import com.calvetia.calvetia.password.forgot.resetcode.ForgotPasswordResetCodeEnterController
import com.calvetia.calvetia.password.forgot.resetpassword.enter.ResetPasswordEnterController
import com.calvetia.calvetia.password.forgot.resetpassword.process.ResetPasswordProcessController
import com.calvetia.calvetia.pincode.fetch.PinCodeController
import com.calvetia.calvetia.profile.changepassword.send.ChangePasswordSendController
import com.calvetia.calvetia.profile.menu.ProfileMenuController
import com.calvetia.calvetia.registration.mobile.RegistrationMobileController
import com.calvetia.calvetia.registration.passcode.create.RegistrationCreatePasscodeController
import com.calvetia.calvetia.registration.passcode.verify.RegistrationVerifyPasscodeController
import com.calvetia.calvetia.registration.residence.RegistrationResidenceController
import com.calvetia.calvetia.registration.sms.RegistrationEnterSmsController
import com.calvetia.calvetia.registration.terms.TermsController
import com.calvetia.calvetia.send.amount.PeerToPeerAmountController
import com.calvetia.calvetia.send.complete.PeerToPeerCompleteController
import com.calvetia.calvetia.send.error.PeerToPeerGeneralErrorController
import com.calvetia.calvetia.send.insufficientfunds.PeerToPeerInsufficientFundsController
import com.calvetia.calvetia.send.loading.SendMoneyLoadingController
import com.calvetia.calvetia.send.recipient.create.PeerToPeerCreateRecipientController
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController
import com.calvetia.calvetia.send.review.PeerToPeerReviewController
import com.calvetia.calvetia.splash.SplashController
import com.calvetia.calvetia.statements.download.StatementDownloadController
import com.calvetia.calvetia.topup.retrieve.TopUpRetrieveController
import com.calvetia.calvetia.topup.show.TopUpShowController
import com.calvetia.calvetia.topup.show.bankload.BankLoadController
import com.calvetia.calvetia.topup.show.cardload.CardLoadController
import com.calvetia.calvetia.topup.show.cardload.addcard.CardLoadAddCardController
import com.calvetia.calvetia.topup.show.cardload.confirm.CardLoadConfirmController
import com.calvetia.calvetia.topup.show.cardload.enteramount.CardloadEnterAmountController
import com.calvetia.calvetia.topup.show.cardload.managecards.CardloadManageCardsController
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureController
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController
import com.calvetia.calvetia.withdrawal.account.WithdrawalAccountController
import com.calvetia.calvetia.withdrawal.amount.WithdrawalAmountController
import com.calvetia.calvetia.withdrawal.process.WithdrawalProcessController
import com.calvetia.calvetia.withdrawal.review.WithdrawalReviewController

/**
 * Member-injection entry points for the activity and its screen controllers. Each call fills the
 * target's injectable members from this component's graph, so a new controller needs its own
 * method here before it can be injected.
 */
interface MainActivityComponent {

    /**
     * Each method takes the concrete controller type; injection works on the declared type, so
     * passing a subclass fills only the members declared on this type and its supertypes.
     */
    fun injectCancelCard(target: CancelCardController)
    fun injectFreezeCard(target: FreezeCardController)
    fun injectUnfreezeCard(target: UnfreezeCardController)
    fun injectCardLoadAddCard(target: CardLoadAddCardController)
    fun injectCardloadManageCards(target: CardloadManageCardsController)
    fun injectCardloadEnterAmount(target: CardloadEnterAmountController)
    fun injectCardLoadConfirm(target: CardLoadConfirmController)
    fun injectCardLoad(target: CardLoadController)
    fun injectBankLoad(target: BankLoadController)
    fun injectThreeDSecure(target: ThreeDSecureController)
    fun injectCommunication(target: CommunicationController)
    fun injectHelp(target: HelpController)
    fun injectTerms(target: TermsController)
    fun injectChangePasswordSend(target: ChangePasswordSendController)
    fun injectProfileMenu(target: ProfileMenuController)
    fun injectPinCode(target: PinCodeController)
    fun injectBuySell(target: BuySellController)
    fun injectActivateCardLoading(target: ActivateCardLoadingController)
    fun injectActivateCardWithExpiry(target: ActivateCardWithExpiryController)
    fun injectActivatingCard(target: ActivatingCardController)
    fun injectCardTriesExceeded(target: CardTriesExceededController)
    fun injectShowPinPasscode(target: ShowPinPasscodeController)
    fun injectPeerToPeerReview(target: PeerToPeerReviewController)
    fun injectPeerToPeerInsufficientFunds(target: PeerToPeerInsufficientFundsController)
    fun injectPeerToPeerGeneralError(target: PeerToPeerGeneralErrorController)
    fun injectPeerToPeerComplete(target: PeerToPeerCompleteController)
    fun injectSendListRecipients(target: SendListRecipientsController)
    fun injectPeerToPeerCreateRecipient(target: PeerToPeerCreateRecipientController)
    fun injectPeerToPeerAmount(target: PeerToPeerAmountController)
    fun injectSendMoneyLoading(target: SendMoneyLoadingController)
    fun injectDashboardLoading(target: DashboardLoadingController)
    fun injectLinkLoading(target: LinkLoadingController)
    fun injectManageCard(target: ManageCardController)
    fun injectCurrenciesHome(target: CurrenciesHomeController)
    fun injectRegistrationVerifyPasscode(target: RegistrationVerifyPasscodeController)
    fun injectRegistrationResidence(target: RegistrationResidenceController)
    fun injectRegistrationCreatePasscode(target: RegistrationCreatePasscodeController)
    fun injectRegistrationMobile(target: RegistrationMobileController)
    fun injectRegistrationEnterSms(target: RegistrationEnterSmsController)
    fun injectDashboardBottomNav(target: DashboardBottomNavController)
    fun injectNoCard(target: NoCardController)
    fun injectTopUpShow(target: TopUpShowController)
    fun injectTopUpRetrieve(target: TopUpRetrieveController)
    fun injectTransactionsHistory(target: TransactionsHistoryController)
    fun injectPendingTransactions(target: PendingTransactionsController)
    fun injectResetPasswordEnter(target: ResetPasswordEnterController)
    fun injectResetPasswordProcess(target: ResetPasswordProcessController)
    fun injectForgotPasswordEnterEmail(target: ForgotPasswordEnterEmailController)
    fun injectForgotPasswordResetCode(target: ForgotPasswordResetCodeController)
    fun injectForgotPasswordResetCodeEnter(target: ForgotPasswordResetCodeEnterController)
    fun injectWithdrawalAmount(target: WithdrawalAmountController)
    fun injectWithdrawalAccount(target: WithdrawalAccountController)
    fun injectWithdrawalReview(target: WithdrawalReviewController)
    fun injectWithdrawalProcess(target: WithdrawalProcessController)
    fun injectTransfer(target: TransferController)
    fun injectExchangeReview(target: ExchangeReviewController)
    fun injectExchangeSuccess(target: ExchangeSuccessController)
    fun injectSplash(target: SplashController)
    fun injectAuthenticate(target: AuthenticateController)
    fun injectOrderCard(target: OrderCardController)
    fun injectOrderCardConfirmation(target: OrderCardConfirmationController)
    fun injectVerifyPasscode(target: VerifyPasscodeController)
    fun injectCreatePasscode(target: CreatePasscodeController)
    fun injectEnterPasscode(target: EnterPasscodeController)
    fun injectMarketCharts(target: MarketChartsController)
    fun injectMarkets(target: MarketsController)
    fun injectLoginRegisterDevice(target: LoginRegisterDeviceController)
    /**
     * The activity itself is injected through the same graph as its controllers, so it receives
     * the same provider bindings.
     */
    fun injectMainActivity(target: MainActivity)
    fun injectLoginEmailPass(target: LoginEmailPassController)
    fun injectLinkCard(target: LinkCardController)
    fun injectStatementDownload(target: StatementDownloadController)

}
