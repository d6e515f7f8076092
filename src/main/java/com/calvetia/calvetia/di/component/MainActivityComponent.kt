/*
 * Declares the member-injection entry points for the app's activity and its many screen
 * controllers, with one method per concrete type. Each method takes a single target and returns
 * Unit, so an implementation can only do its work by writing dependencies into that target. Most
 * methods share the overloaded name inject and differ only by parameter type, so Kotlin picks the
 * method from the argument's static type at the call site. Three entry points use distinct names
 * instead, and their callers must use those names. The interface holds no state and fixes no call
 * order among its methods.
 */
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
 * Internal visibility keeps the interface usable only within the same Kotlin module. It has 71
 * abstract methods and no defaults, so any class implementing it must implement every one.
 */
internal interface MainActivityComponent {

    /**
     * This entry point is named rather than overloaded, so callers write
     * injectCancelCardController. An extra inject overload for this type would still compile
     * alongside it and would create a second entry point for the same controller.
     */
    fun injectCancelCardController(target: CancelCardController)
    /**
     * Like the method above, this one has a distinct name, so renaming it to inject changes every
     * call site that uses the current name.
     */
    fun injectFreezeCardController(target: FreezeCardController)
    /**
     * From here on the methods are overloads of inject. Kotlin rejects two overloads with the same
     * parameter type, so each controller class can appear only once under this name.
     */
    fun inject(target: UnfreezeCardController)
    /**
     * The entries from here through ThreeDSecureController come from the topup.show packages.
     * Their class names mix the CardLoad and Cardload spellings, so imports and parameter types
     * must match each one exactly.
     */
    fun inject(target: CardLoadAddCardController)
    fun inject(target: CardloadManageCardsController)
    fun inject(target: CardloadEnterAmountController)
    fun inject(target: CardLoadConfirmController)
    fun inject(target: CardLoadController)
    fun inject(target: BankLoadController)
    fun inject(target: ThreeDSecureController)
    /**
     * An argument typed as a shared supertype or interface matches none of these overloads and
     * fails to compile, so callers must pass the concrete controller type.
     */
    fun inject(target: CommunicationController)
    fun inject(target: HelpController)
    fun inject(target: TermsController)
    fun inject(target: ChangePasswordSendController)
    fun inject(target: ProfileMenuController)
    fun inject(target: PinCodeController)
    fun inject(target: BuySellController)
    /**
     * The five overloads through ShowPinPasscodeController come from the card.activate packages.
     * Their order here carries no meaning, since interface member order affects no lookup.
     */
    fun inject(target: ActivateCardLoadingController)
    fun inject(target: ActivateCardWithExpiryController)
    fun inject(target: ActivatingCardController)
    fun inject(target: CardTriesExceededController)
    fun inject(target: ShowPinPasscodeController)
    /**
     * The eight overloads through SendMoneyLoadingController come from the send package, spread
     * across its amount, recipient, review, loading and outcome subpackages.
     */
    fun inject(target: PeerToPeerReviewController)
    fun inject(target: PeerToPeerInsufficientFundsController)
    fun inject(target: PeerToPeerGeneralErrorController)
    fun inject(target: PeerToPeerCompleteController)
    fun inject(target: SendListRecipientsController)
    fun inject(target: PeerToPeerCreateRecipientController)
    fun inject(target: PeerToPeerAmountController)
    fun inject(target: SendMoneyLoadingController)
    fun inject(target: DashboardLoadingController)
    fun inject(target: LinkLoadingController)
    fun inject(target: ManageCardController)
    fun inject(target: CurrenciesHomeController)
    /**
     * These registration passcode controllers are different types from the passcode package
     * classes further down, so both sets coexist as separate overloads.
     */
    fun inject(target: RegistrationVerifyPasscodeController)
    fun inject(target: RegistrationResidenceController)
    fun inject(target: RegistrationCreatePasscodeController)
    fun inject(target: RegistrationMobileController)
    fun inject(target: RegistrationEnterSmsController)
    fun inject(target: DashboardBottomNavController)
    fun inject(target: NoCardController)
    fun inject(target: TopUpShowController)
    fun inject(target: TopUpRetrieveController)
    fun inject(target: TransactionsHistoryController)
    fun inject(target: PendingTransactionsController)
    /**
     * The five overloads through ForgotPasswordResetCodeEnterController come from the
     * password.forgot package and its reset subpackages.
     */
    fun inject(target: ResetPasswordEnterController)
    fun inject(target: ResetPasswordProcessController)
    fun inject(target: ForgotPasswordEnterEmailController)
    fun inject(target: ForgotPasswordResetCodeController)
    fun inject(target: ForgotPasswordResetCodeEnterController)
    /**
     * Four withdrawal controllers follow, one overload each, from the account, amount, review and
     * process subpackages.
     */
    fun inject(target: WithdrawalAmountController)
    fun inject(target: WithdrawalAccountController)
    fun inject(target: WithdrawalReviewController)
    fun inject(target: WithdrawalProcessController)
    fun inject(target: TransferController)
    fun inject(target: ExchangeReviewController)
    fun inject(target: ExchangeSuccessController)
    fun inject(target: SplashController)
    fun inject(target: AuthenticateController)
    fun inject(target: OrderCardController)
    fun inject(target: OrderCardConfirmationController)
    fun inject(target: VerifyPasscodeController)
    fun inject(target: CreatePasscodeController)
    fun inject(target: EnterPasscodeController)
    fun inject(target: MarketChartsController)
    fun inject(target: MarketsController)
    fun inject(target: LoginRegisterDeviceController)
    /**
     * The activity's entry point uses a distinct name instead of an inject overload, so a call to
     * inject with a MainActivity argument does not resolve here.
     */
    fun injectMainActivity(target: MainActivity)
    fun inject(target: LoginEmailPassController)
    fun inject(target: LinkCardController)
    /**
     * This is the last entry. A new controller needs both its own import above and its own method
     * here.
     */
    fun inject(target: StatementDownloadController)

}
