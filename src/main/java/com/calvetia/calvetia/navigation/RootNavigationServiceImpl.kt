/*
 * Turns each screen request of the root navigation interface into a Conductor transaction on one
 * Router. Every show method builds its controller through that controller's own factory or
 * constructor, gives it a tag and hands it to one of three helpers. navigateTo pushes the screen
 * or returns to an existing entry with the same tag, replaceTop swaps out the top entry, and
 * setRootController clears a stack down to a single entry. The tag is the only key these helpers
 * use to find screens already on the stack, so two calls with the same tag reach the same entry.
 * The logout, blocked-account and dashboard-loading roots target the outermost router found by
 * activityRouter, and the back and pop members forward straight to the router.
 */
package com.calvetia.calvetia.navigation

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.calvetia.calvetia.account.blocked.BlockedAccountController
import com.calvetia.calvetia.card.activate.activated.ActivatedCardController
import com.calvetia.calvetia.card.activate.activationpinrequested.ActivationPinRequestedController
import com.calvetia.calvetia.card.activate.home.activatecardwithexpiry.ActivateCardWithExpiryController
import com.calvetia.calvetia.card.activate.pinpasscode.ShowPinPasscodeController
import com.calvetia.calvetia.card.activate.providepin.ProvidePINController
import com.calvetia.calvetia.card.activate.triesexceeded.CardTriesExceededController
import com.calvetia.calvetia.card.manage.cancel.confirm.ConfirmCancelCardController
import com.calvetia.calvetia.card.manage.cancel.process.CancelCardController
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.FreezeCardController
import com.calvetia.calvetia.card.manage.clientfreeze.unfreeze.UnfreezeCardController
import com.calvetia.calvetia.card.manage.home.ManageCardController
import com.calvetia.calvetia.card.manage.loading.ManageCardLoadingController
import com.calvetia.calvetia.card.manage.requestedpin.RequestedPinController
import com.calvetia.calvetia.card.nocards.NoCardController
import com.calvetia.calvetia.card.notwhitelisted.NotWhitelistedCardController
import com.calvetia.calvetia.card.order.OrderCardController
import com.calvetia.calvetia.card.order.confirmation.OrderCardConfirmationController
import com.calvetia.calvetia.communication.CommunicationController
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.currencies.linkcard.LinkCardController
import com.calvetia.calvetia.currencies.linkcard.blockedbyops.LinkBlockedByOpsController
import com.calvetia.calvetia.currencies.linkcard.confirmation.LinkConfirmationController
import com.calvetia.calvetia.currencies.linkcard.linking.LinkConfirmLoadingController
import com.calvetia.calvetia.currencies.linkcard.loading.LinkLoadingController
import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.loading.DashboardLoadingController
import com.calvetia.calvetia.dashboard.terms.DashboardTermsAndConditionsController
import com.calvetia.calvetia.exchange.buysell.BuySellController
import com.calvetia.calvetia.exchange.review.ExchangeReviewController
import com.calvetia.calvetia.exchange.success.ExchangeSuccessController
import com.calvetia.calvetia.exchange.transfer.TransferController
import com.calvetia.calvetia.goldredemption.GoldRedemptionController
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.help.livechat.LiveChatController
import com.calvetia.calvetia.kyc.manual.ManualKycController
import com.calvetia.calvetia.kyc.rejected.RejectedKycController
import com.calvetia.calvetia.login.authenticate.AuthenticateController
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController
import com.calvetia.calvetia.login.registerdevice.LoginRegisterDeviceController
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
import com.calvetia.calvetia.password.forgot.resetpassword.success.ResetPasswordSuccessController
import com.calvetia.calvetia.pincode.fetch.PinCodeController
import com.calvetia.calvetia.profile.changepassword.current.ChangePasswordCurrentController
import com.calvetia.calvetia.profile.changepassword.send.ChangePasswordSendController
import com.calvetia.calvetia.profile.changepassword.success.ChangePasswordSuccessController
import com.calvetia.calvetia.profile.detail.ProfileDetailController
import com.calvetia.calvetia.profile.detail.ProfileDetailViewModel
import com.calvetia.calvetia.profile.invite.InviteFriendController
import com.calvetia.calvetia.profile.load.ProfileLoadController
import com.calvetia.calvetia.profile.menu.ProfileMenuController
import com.calvetia.calvetia.profile.profilenotifications.ProfileNotificationsController
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.registration.address.RegistrationAddressController
import com.calvetia.calvetia.registration.confirmation.RegistrationDetailsConfirmationController
import com.calvetia.calvetia.registration.email.RegistrationEmailController
import com.calvetia.calvetia.registration.jumio.RegistrationJumioController
import com.calvetia.calvetia.registration.loadscreen.LoadScreenController
import com.calvetia.calvetia.registration.mobile.RegistrationMobileController
import com.calvetia.calvetia.registration.passcode.create.RegistrationCreatePasscodeController
import com.calvetia.calvetia.registration.passcode.verify.RegistrationVerifyPasscodeController
import com.calvetia.calvetia.registration.password.RegistrationPasswordController
import com.calvetia.calvetia.registration.personaldetails.RegistrationPersonalDetailsController
import com.calvetia.calvetia.registration.proceeddetail.RegistrationProceedDetailController
import com.calvetia.calvetia.registration.residence.RegistrationResidenceController
import com.calvetia.calvetia.registration.terms.RegistrationTermsController
import com.calvetia.calvetia.registration.verifylater.VerifyLaterController
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.remote.model.statements.FromToDates
import com.calvetia.calvetia.send.amount.PeerToPeerAmountController
import com.calvetia.calvetia.send.complete.PeerToPeerCompleteController
import com.calvetia.calvetia.send.error.PeerToPeerGeneralErrorController
import com.calvetia.calvetia.send.insufficientfunds.PeerToPeerInsufficientFundsController
import com.calvetia.calvetia.send.loading.SendMoneyLoadingController
import com.calvetia.calvetia.send.recipient.create.PeerToPeerCreateRecipientController
import com.calvetia.calvetia.send.recipient.list.SendListRecipientsController
import com.calvetia.calvetia.send.review.PeerToPeerReviewController
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.sms.EnterSmsController
import com.calvetia.calvetia.splash.SplashController
import com.calvetia.calvetia.statements.contact.StatementContactController
import com.calvetia.calvetia.statements.download.StatementDownloadController
import com.calvetia.calvetia.statements.download.datepicker.StatementDatePickerController
import com.calvetia.calvetia.statements.selection.StatementSelectionModel
import com.calvetia.calvetia.topup.retrieve.TopUpRetrieveController
import com.calvetia.calvetia.topup.show.TopUpShowController
import com.calvetia.calvetia.topup.show.bankload.BankLoadController
import com.calvetia.calvetia.topup.show.cardload.CardLoadController
import com.calvetia.calvetia.topup.show.cardload.addcard.CardLoadAddCardController
import com.calvetia.calvetia.topup.show.cardload.comingsoon.CardloadComingSoonController
import com.calvetia.calvetia.topup.show.cardload.confirm.CardLoadConfirmController
import com.calvetia.calvetia.topup.show.cardload.enteramount.CardloadEnterAmountController
import com.calvetia.calvetia.topup.show.cardload.managecards.CardloadManageCardsController
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.threedsecure.ThreeDSecureController
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController
import com.calvetia.calvetia.util.PasscodeSource
import com.calvetia.calvetia.webresource.WebResourceController
import com.calvetia.calvetia.welcome.WelcomeController
import com.calvetia.calvetia.withdrawal.account.WithdrawalAccountController
import com.calvetia.calvetia.withdrawal.amount.WithdrawalAmountController
import com.calvetia.calvetia.withdrawal.init.WithdrawalInitController
import com.calvetia.calvetia.withdrawal.process.WithdrawalProcessController
import com.calvetia.calvetia.withdrawal.review.WithdrawalReviewController
import com.calvetia.calvetia.withdrawal.success.WithdrawalSuccessController

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Every helper and pass-through method acts on this one Router. The class and navigateTo are open,
 * and router and setRootController are protected, so a subclass can reach the stack directly and
 * change how pushes are made.
 */
open class RootNavigationServiceImpl(protected val router: Router) : RootNavigationService {

    // Replaces the top controller unless a controller with the tag is already on the stack
    private fun replaceTop(controller: Controller, tag: String, addFadeAnimation: Boolean = true) {
        // popToTag pops every entry above the tagged one and returns true when that entry exists.
        // In that case the earlier instance is kept and the controller passed in is dropped
        // unused. Only when the tag is absent is a transaction built.
        if (!router.popToTag(tag)) {
            var transaction = RouterTransaction
                .with(controller)
                .tag(tag)

            // With the default true, both push and pop use fades. With false, no change handler is
            // set on the transaction.
            transaction = if (addFadeAnimation) transaction.popChangeHandler(FadeChangeHandler())
                .pushChangeHandler(FadeChangeHandler()) else transaction
            // replaceTopController removes the current top entry, so Back from the new screen
            // skips it. For example, the stack [A, B] with replaceTop(C) becomes [A, C].
            router.replaceTopController(transaction)
        }
    }

    // From a child router (a dashboard tab) this walks up to the activity's router, so app-wide
    // roots such as the splash or the dashboard are not nested inside a tab.
    private fun activityRouter(r: Router = router): Router =
        r.backstack.firstOrNull()?.controller()?.parentController?.router?.let { activityRouter(it) } ?: r

    /**
     * Replaces the whole back stack of target with one tagged entry, so Back from it cannot reveal
     * earlier screens of that router. target defaults to the injected router; callers pass
     * activityRouter() to clear the outermost stack instead.
     */
    protected fun setRootController(controller: Controller, tag: String, addFadeAnimation: Boolean = true, target: Router = router) {
        var transaction = RouterTransaction
            .with(controller)
            .tag(tag)

        transaction = if (addFadeAnimation) transaction.popChangeHandler(FadeChangeHandler())
            .pushChangeHandler(FadeChangeHandler()) else transaction
        target.setRoot(transaction)
    }

    /**
     * Pushes the controller unless an entry with the same tag is already on the stack. With
     * forceReInit false, such an entry is shown again with everything above it popped, and the new
     * controller and its arguments are discarded. With forceReInit true, the old entry is removed
     * and the new one pushed. For example, [A, X, B] with tag X becomes [A, new X].
     */
    protected open fun navigateTo(
        controller: Controller,
        tag: String,
        addFadeAnimation: Boolean = true,
        isModal: Boolean = false,
        forceReInit: Boolean = false
    ) {
        // Stays false when forceReInit is set, so in that branch the push below always runs.
        var popToTag = false
        if (!forceReInit) {
            popToTag = router.popToTag(tag)
        } else {
            // Drop the existing instance so a fresh one gets pushed
            if (router.popToTag(tag)) {
                // popToTag leaves the tagged entry on top, so one more pop removes that old
                // instance itself.
                router.popCurrentController()
            }
        }

        if (!popToTag) {
            var transaction = RouterTransaction
                .with(controller)
                .tag(tag)

            // FadeChangeHandler's argument is removesFromViewOnPush. For a modal push it is false,
            // so the screen underneath stays attached behind the new one; isModal has no effect
            // when fades are off.
            transaction = if (addFadeAnimation) {
                transaction.popChangeHandler(FadeChangeHandler())
                    .pushChangeHandler(FadeChangeHandler((!isModal)))
            } else transaction
            // pushController keeps every earlier entry, so Back returns to the screen that was
            // showing before.
            router.pushController(transaction)
        }
    }

    /**
     * Only the currency code reaches the controller. If this tag is already stacked, the existing
     * screen comes back with the code it was first created with.
     */
    override fun showActivationPinRequested(currency: Currency) {
        navigateTo(
            ActivationPinRequestedController.newInstance(currency.getCode()),
            ActivationPinRequestedController.getTag()
        )
    }

    /**
     * forceReInit rebuilds the password step on every call, so the new errorState reaches the
     * screen even when that step is already on the stack.
     */
    override fun showRegistrationPassword(errorState: RegistrationErrorState) {
        navigateTo(
            RegistrationPasswordController.newInstance(errorState),
            RegistrationPasswordController.TAG,
            forceReInit = true
        )
    }

    /**
     * Without forceReInit, a second call for another payment instrument returns to the stacked
     * screen built for the first one.
     */
    override fun showActivateCardWithExpiry(paymentInstrument: PaymentInstrumentResponse) {
        navigateTo(
            ActivateCardWithExpiryController.newInstance(paymentInstrument),
            ActivateCardWithExpiryController.getTag()
        )
    }

    /**
     * The positional flags mean fade on, not modal, and forceReInit on. A repeat with showError
     * set therefore replaces any earlier PIN screen rather than returning to it.
     */
    override fun navigateToShowPinPasscode(
        paymentInstrument: PaymentInstrumentResponse?,
        maskedPin: String,
        showError: Boolean
    ) {
        navigateTo(
            ShowPinPasscodeController.newInstance(paymentInstrument, maskedPin, showError),
            ShowPinPasscodeController.tag,
            true,
            false,
            true
        )
    }

    /**
     * Hands the amount, currency and both field collections to the review factory. A call made
     * while the review is stacked returns to the first instance and its values.
     */
    override fun showWithdrawalReview(
        amount: String?,
        currency: CurrencyType,
        requestFields: HashMap<String, String>,
        fields: List<String>
    ) {
        navigateTo(
            WithdrawalReviewController.newInstance(amount, currency, fields, requestFields),
            WithdrawalReviewController.getTag()
        )
    }

    /**
     * The country code is fixed when the terms screen is created, and is reused if the tag is
     * found on the stack.
     */
    override fun showDashboardTermsAndConditions(countryOfResidenceCode: String) {
        navigateTo(
            DashboardTermsAndConditionsController.newInstance(countryOfResidenceCode),
            DashboardTermsAndConditionsController.tag
        )
    }

    /**
     * setRootController empties the injected router's stack, so Back from the manual KYC screen
     * cannot reach screens that were there before.
     */
    override fun showManualKyc() {
        setRootController(ManualKycController(), ManualKycController.tag)
    }

    /**
     * The tag is the controller's logTag; any popToTag or popControllerWithTag call must pass that
     * same value to find this root.
     */
    override fun showCommunication() {
        setRootController(CommunicationController(), CommunicationController.logTag)
    }

    /**
     * The tag is a literal string, so lookups must match it exactly. The screen on top is removed,
     * so Back from this one skips it.
     */
    override fun showForgotPasswordResetCodeEnter(email: String) {
        replaceTop(
            ForgotPasswordResetCodeEnterController.newInstance(email),
            "ForgotPasswordResetCodeEnterController"
        )
    }

    /**
     * The markets screen becomes the only entry of the injected router, built with the given
     * client status.
     */
    override fun showMarkets(clientStatus: ClientStatus) {
        setRootController(MarketsController.newInstance(clientStatus), "MarketsController")
    }

    /**
     * forceReInit gives each email its own code-request screen instead of returning to one made
     * for an earlier address.
     */
    override fun showForgotPasswordResetCode(email: String) {
        navigateTo(
            ForgotPasswordResetCodeController.newInstance(email),
            ForgotPasswordResetCodeController.getTag(),
            true,
            false,
            true
        )
    }

    /**
     * The literal tag means a second call while this screen is stacked pops back to it instead of
     * pushing another.
     */
    override fun showOrderCardConfirmation() {
        navigateTo(OrderCardConfirmationController.newInstance(), "OrderCardConfirmationController")
    }

    override fun showRegistrationDetailsConfirmation() {
        navigateTo(
            RegistrationDetailsConfirmationController.create(),
            RegistrationDetailsConfirmationController.getTag()
        )
    }

    /**
     * The saved payment methods and default currency are fixed at creation; calling again while
     * this tag is stacked keeps the older ones.
     */
    override fun showCardloadEnterAmount(paymentMethods: Array<StripePaymentMethodData>, defaultCurrency: Currency) {
        navigateTo(
            CardloadEnterAmountController.newInstance(paymentMethods, defaultCurrency),
            CardloadEnterAmountController.tag
        )
    }

    /**
     * Pushes the retrieval screen, or pops back to it when its tag is already present.
     */
    override fun showTopUpRetrieve() {
        navigateTo(TopUpRetrieveController.newInstance(), TopUpRetrieveController.TAG)
    }

    /**
     * Each call pushes a fresh verify-later screen, removing any earlier one with the same tag.
     */
    override fun showVerifyLater() {
        navigateTo(
            VerifyLaterController.newInstance(),
            VerifyLaterController.className,
            true,
            false,
            true
        )
    }

    /**
     * The success screen takes the place of the top entry, so Back from it skips the screen it
     * replaced.
     */
    override fun showChangePasswordSuccess() {
        replaceTop(ChangePasswordSuccessController(), ChangePasswordSuccessController.getTag())
    }

    /**
     * Reuses the stacked profile menu when there is one, popping whatever sits above it.
     */
    override fun showProfileMenu() {
        navigateTo(ProfileMenuController.create(), ProfileMenuController.getTag())
    }

    /**
     * passkey and passcodeSource may be null and are passed on as they are. forceReInit rebuilds
     * the SMS screen for each request.
     */
    override fun showEnterSms(passkey: String?, passcodeSource: PasscodeSource?) {
        navigateTo(
            EnterSmsController.newInstance(passkey, passcodeSource),
            EnterSmsController.getTag(),
            true,
            false,
            true
        )
    }

    /**
     * Makes the currencies home the only entry of the injected router, unlike the roots that
     * target activityRouter(). Only the outer stack's other screens are left untouched when this
     * router is a tab's child router.
     */
    override fun showCurrenciesHome(accounts: List<AccountResponse>, paymentInstruments: ArrayList<PaymentInstrumentResponse>, defaultCurrency: String, clientStatus: ClientStatus, countryOfResidence: String, p2pEnabled: Boolean) {
        setRootController(
            CurrenciesHomeController.newInstance(
                accounts,
                paymentInstruments,
                clientStatus,
                countryOfResidence,
                p2pEnabled
            ),
            CurrenciesHomeController.logTag
        )
    }

    /**
     * The card-load screen becomes the sole entry of the injected router, so Back cannot return to
     * the screen that called this.
     */
    override fun showCardLoad(defaultCurrency: Currency) {
        setRootController(CardLoadController.create(defaultCurrency), "CardLoadController")
    }

    /**
     * Pushes the redemption screen with its tag, or returns to an existing one.
     */
    override fun showGoldRedemption() {
        navigateTo(GoldRedemptionController.newInstance(), GoldRedemptionController.getTag())
    }

    /**
     * Registration steps pass forceReInit so each call's errorState is shown, even when the step
     * is already stacked.
     */
    override fun showRegistrationCreatePasscode(errorState: RegistrationErrorState) {
        navigateTo(
            RegistrationCreatePasscodeController.newInstance(errorState),
            RegistrationCreatePasscodeController.getTag(),
            true,
            false,
            true
        )
    }

    /**
     * Clears the injected router's stack, leaving the welcome screen as its only entry.
     */
    override fun showWelcome() {
        setRootController(WelcomeController(), WelcomeController.TAG)
    }

    /**
     * All four values are fixed when the success screen is created; a later call while it is
     * stacked shows the first values.
     */
    override fun showExchangeSuccess(
        sourceCurrencyType: CurrencyType,
        sourceAmount: String,
        destCurrencyType: CurrencyType,
        destAmount: String
    ) {
        navigateTo(
            ExchangeSuccessController.newInstance(
                sourceCurrencyType,
                sourceAmount,
                destCurrencyType,
                destAmount
            ),
            ExchangeSuccessController.tag
        )
    }

    /**
     * forceReInit means the email, password and showError from this call always reach a new
     * passcode screen.
     */
    override fun showCreatePasscode(email: String, password: String, showError: Boolean) {
        navigateTo(
            CreatePasscodeController.newInstance(email, password, showError),
            CreatePasscodeController.TAG,
            true,
            false,
            true
        )
    }

    /**
     * The tag is a literal string, not taken from the controller, so other lookups must use this
     * exact text.
     */
    override fun showRegistrationPersonalDetails(errorState: RegistrationErrorState) {
        navigateTo(
            RegistrationPersonalDetailsController.newInstance(errorState),
            "RegistrationPersonalDetailsController",
            true,
            false,
            true
        )
    }

    /**
     * Like the other registration steps, an existing address screen is popped and rebuilt with the
     * new error state.
     */
    override fun showRegistrationAddress(error: RegistrationErrorState) {
        navigateTo(
            RegistrationAddressController.newInstance(error),
            RegistrationAddressController.tag,
            true,
            false,
            true
        )
    }

    /**
     * Without forceReInit, a retry with showRetry set returns to a stacked PIN screen that keeps
     * its original flags.
     */
    override fun showProvidePin(pinCode: String, currency: Currency, showRetry: Boolean) {
        navigateTo(ProvidePINController.newInstance(pinCode, currency, showRetry), ProvidePINController.TAG)
    }

    /**
     * Replaces the top entry, so Back from the amount screen goes to whatever was beneath the
     * screen that asked for it.
     */
    override fun showWithdrawalAmount(accounts: List<AccountResponse>, defaultCurrency: CurrencyType) {
        replaceTop(
            WithdrawalAmountController.newInstance(accounts, defaultCurrency),
            WithdrawalAmountController.getTag()
        )
    }

    /**
     * If a screen with this tag is already on the stack, it is popped back to and the new bank
     * loads are dropped.
     */
    override fun showTopUpShow(bankLoads: BankLoadsResponse) {
        replaceTop(TopUpShowController.newInstance(bankLoads), TopUpShowController.TAG)
    }

    /**
     * Pushes the not-whitelisted screen, or pops back to an existing one.
     */
    override fun showNotWhitelistedCard() {
        navigateTo(NotWhitelistedCardController.newInstance(), NotWhitelistedCardController.TAG)
    }

    /**
     * Reuses the stacked requested-PIN screen when present.
     */
    override fun showRequestedPin() {
        navigateTo(RequestedPinController.newInstance(), RequestedPinController.TAG)
    }

    /**
     * The card id is bound at creation; if the freeze screen is already stacked, its original id
     * stays.
     */
    override fun showFreezeCard(cardId: String) {
        navigateTo(FreezeCardController.newInstance(cardId), FreezeCardController.tag)
    }

    /**
     * Only the two currency codes and the status are passed. forceReInit makes each pair build a
     * fresh screen, so switching pairs while buy/sell is stacked pops the old one and pushes a new
     * one.
     */
    override fun showCurrencyExchange(
        sourceCurrency: Currency,
        destinationCurrency: Currency,
        clientStatus: ClientStatus
    ) {
        navigateTo(
            BuySellController.newInstance(
                sourceCurrency.getCode(),
                destinationCurrency.getCode(), clientStatus
            ), BuySellController.TAG, forceReInit = true
        )
    }

    /**
     * The processing screen replaces the top entry, so Back from it skips the screen that
     * collected the new password.
     */
    override fun showResetPasswordProcess(email: String, resetCode: String, password: String) {
        replaceTop(
            ResetPasswordProcessController.newInstance(email, resetCode, password),
            ResetPasswordProcessController.TAG
        )
    }

    /**
     * The tag is a literal string; a repeated call for another account returns to the stacked
     * history and its first accountId.
     */
    override fun showTransactionsHistory(
        inputData: TransactionInputData,
        clientStatus: ClientStatus,
        accountId: String,
        p2pEnabled: Boolean,
        countryOfResidence: String
    ) {
        navigateTo(
            TransactionsHistoryController.create(
                inputData,
                clientStatus,
                accountId,
                p2pEnabled,
                countryOfResidence
            ),
            "TransactionsHistoryController"
        )
    }

    /**
     * errorCode and errorMessage are fixed at creation and kept if the error screen is already
     * stacked.
     */
    override fun showPeerToPeerGeneralError(errorCode: Int, errorMessage: String) {
        navigateTo(
            PeerToPeerGeneralErrorController.newInstance(errorCode, errorMessage),
            "PeerToPeerGeneralErrorController"
        )
    }

    /**
     * Pops just the entry with this tag, leaving entries above and below it in place. Returns
     * false when no entry has the tag.
     */
    override fun popControllerWithTag(tag: String): Boolean {
        val controller = router.getControllerWithTag(tag)
        controller?.let {
            router.popController(it)
            return true
        }
        return false
    }

    /**
     * A new review controller is built on every call, but it is only pushed when no entry has this
     * tag.
     */
    override fun showPeerToPeerReview() {
        navigateTo(PeerToPeerReviewController(), "PeerToPeerReviewController")
    }

    /**
     * Pushes the pending list, or returns to one already on the stack.
     */
    override fun showPendingTransactions(inputData: TransactionInputData, accountId: String) {
        navigateTo(
            PendingTransactionsController.newInstance(inputData, accountId),
            PendingTransactionsController.TAG
        )
    }

    /**
     * Reuses a stacked load screen when there is one.
     */
    override fun showLoadScreen() {
        navigateTo(LoadScreenController.newInstance(), LoadScreenController.tag)
    }

    /**
     * The card id is fixed when the cancel screen is created.
     */
    override fun showCancelCard(cardId: String) {
        navigateTo(CancelCardController.newInstance(cardId), CancelCardController.tag)
    }

    /**
     * Unlike popControllerWithTag, this pops every entry above the tagged one and keeps the tagged
     * entry itself. It returns false when the tag is absent.
     */
    override fun popToTag(tag: String): Boolean {
        return router.popToTag(tag)
    }

    /**
     * Pushes the withdrawal start screen or returns to it.
     */
    override fun showWithdrawalInit() {
        navigateTo(WithdrawalInitController(), WithdrawalInitController.TAG)
    }

    /**
     * The six flags fold into one boolean: any true flag gives true. For example, only isExpired
     * set gives true, and all false gives false. The splash is set without fades on the outermost
     * router, so screens nested in tab routers go too.
     */
    override fun showLogout(logout: Boolean, hard: Boolean, clear: Boolean, isExpired: Boolean, hasAuthError: Boolean, showOfflineDialog: Boolean) {
        setRootController(SplashController.newInstance(logout || hard || clear || isExpired || hasAuthError || showOfflineDialog), SplashController.tag, false, activityRouter())
    }

    /**
     * passcode, source, optional masked PIN and instrument are all fixed at creation. A stacked
     * authenticate screen is reused as it is.
     */
    override fun showAuthenticate(
        passcode: String,
        passcodeSource: PasscodeSource,
        maskedPin: String?,
        paymentInstrument: PaymentInstrumentResponse?,
        isActivatingCard: Boolean
    ) {
        navigateTo(
            AuthenticateController.newInstance(passcode, passcodeSource, maskedPin, paymentInstrument, isActivatingCard),
            AuthenticateController.tag
        )
    }

    /**
     * The message type reaches the support screen only when it is newly pushed.
     */
    override fun navigateToCustomerSupport(messageType: CustomerSupportController.MessageType) {
        navigateTo(
            CustomerSupportController.newInstance(messageType),
            CustomerSupportController.getTag()
        )
    }

    /**
     * Folds eight flags into two. The first is true if any of showError, clear,
     * shouldDisplayBiometric or sessionTimedOut is set; the second if any of showLogout, startup,
     * shouldDisplayAlreadyLoggedInMessage or paymentPinError is. For example, startup alone gives
     * (false, true). The root goes on the injected router with fades.
     */
    override fun showEnterPasscode(showError: Boolean, showLogout: Boolean, clear: Boolean, startup: Boolean, shouldDisplayBiometric: Boolean,
                               shouldDisplayAlreadyLoggedInMessage: Boolean, sessionTimedOut: Boolean, paymentPinError: Boolean) {
        setRootController(EnterPasscodeController.newInstance(showError || clear || shouldDisplayBiometric || sessionTimedOut,
            showLogout || startup || shouldDisplayAlreadyLoggedInMessage || paymentPinError), EnterPasscodeController.TAG)
    }

    /**
     * Pushes the invite screen, or returns to it if already stacked.
     */
    override fun showInviteFriend() {
        navigateTo(InviteFriendController(), InviteFriendController.getTag())
    }

    /**
     * Replaces the top entry, so Back from the success screen skips the step before it.
     */
    override fun showWithdrawalSuccess() {
        replaceTop(WithdrawalSuccessController(), WithdrawalSuccessController.getTag())
    }

    /**
     * The tag is a literal string.
     */
    override fun showCardloadManageCards() {
        navigateTo(CardloadManageCardsController.newInstance(), "CardloadManageCardsController")
    }

    /**
     * The BigDecimal amounts are passed through unchanged. A stacked confirm screen keeps the
     * amounts it was built with.
     */
    override fun showCardLoadConfirmation(
        amountDue: BigDecimal,
        currency: Currency,
        fees: BigDecimal,
        depositAmount: BigDecimal,
        card: StripePaymentMethodData
    ) {
        navigateTo(
            CardLoadConfirmController.newInstance(
                amountDue,
                currency,
                fees,
                depositAmount,
                card
            ),
            CardLoadConfirmController.getTag()
        )
    }

    /**
     * The tag is the class's simple name, read at runtime.
     */
    override fun showRegistrationProceedDetail(errorState: RegistrationErrorState) {
        navigateTo(
            RegistrationProceedDetailController.newInstance(errorState),
            RegistrationProceedDetailController::class.java.simpleName
        )
    }

    /**
     * popToRoot leaves only the first entry of the injected router's stack.
     */
    override fun toRoot() {
        router.popToRoot()
    }

    /**
     * Removes the top entry of the injected router only, never of an outer router.
     */
    override fun popCurrentController() {
        router.popCurrentController()
    }

    /**
     * Uses the controller's class name as its tag.
     */
    override fun showUnfreezeCard(cardId: String) {
        navigateTo(
            UnfreezeCardController.create(cardId),
            UnfreezeCardController.getClassName()
        )
    }

    /**
     * Pushes the profile loader or returns to it.
     */
    override fun showProfileLoad() {
        navigateTo(ProfileLoadController(), ProfileLoadController.getTag())
    }

    /**
     * The bank-load detail becomes the only entry of the injected router, so Back from it leaves
     * that router.
     */
    override fun showBankLoadDetail(data: BankLoadsResponse) {
        setRootController(BankLoadController.newInstance(data), BankLoadController.TAG)
    }

    /**
     * The detail screen takes the place of the top entry.
     */
    override fun showProfileDetail(viewModel: ProfileDetailViewModel) {
        replaceTop(ProfileDetailController.newInstance(viewModel), ProfileDetailController.getTag())
    }

    /**
     * This function is not marked override, so it is not reachable through the
     * RootNavigationService type, only through this class or a subclass. All card fields go to the
     * confirm screen.
     */
    open fun showConfirmCancelCard(cardId: String,
                                   cardNumber: String,
                                   expiryDate: String,
                                   validFromDate: String,
                                   isFrozen: Boolean) {
        navigateTo(
            ConfirmCancelCardController.create(cardId, cardNumber, expiryDate, validFromDate, isFrozen),
            ConfirmCancelCardController.getTag()
        )
    }

    /**
     * Pushes or reuses the notifications screen.
     */
    override fun showProfileNotifications() {
        navigateTo(
            ProfileNotificationsController.newInstance(),
            ProfileNotificationsController.TAG
        )
    }

    /**
     * The tag is a literal string.
     */
    override fun showHelp() {
        navigateTo(HelpController.newInstance(), "HelpController")
    }

    /**
     * The currency strings, amounts and rate are fixed at creation.
     */
    override fun showTransfer(
        srcCurrencyString: String,
        srcAmount: String,
        destCurrencyString: String,
        destAmount: String,
        rate: Rate
    ) {
        navigateTo(
            TransferController.newInstance(srcCurrencyString, srcAmount, destCurrencyString, destAmount, rate),
            TransferController.getTag()
        )
    }

    /**
     * All seven values are fixed at creation. The tag comes from the controller's controllerTag.
     */
    override fun showExchangePreview(
        fromCurrencyType: String,
        toCurrencyType: String,
        amount: String,
        toAmount: String,
        rate: Rate,
        adjustedRate: String,
        feeLabel: String
    ) {
        navigateTo(
            ExchangeReviewController.newInstance(
                fromCurrencyType,
                toCurrencyType,
                amount,
                toAmount,
                rate,
                adjustedRate,
                feeLabel
            ),
            ExchangeReviewController.controllerTag
        )

    }

    /**
     * The recipient list replaces the top entry rather than pushing on it.
     */
    override fun showSendListRecipients() {
        replaceTop(SendListRecipientsController(), SendListRecipientsController.tag)
    }

    /**
     * The create-recipient screen also replaces the top entry, so Back from it goes below the list
     * it replaced.
     */
    override fun showPeerToPeerCreateRecipient() {
        replaceTop(PeerToPeerCreateRecipientController(), PeerToPeerCreateRecipientController.tag)
    }

    /**
     * Pushes the coming-soon screen or returns to it.
     */
    override fun showCardloadComingSoon() {
        navigateTo(CardloadComingSoonController.newInstance(), CardloadComingSoonController.getTag())
    }

    /**
     * email and password are fixed when the success screen is created.
     */
    override fun showResetPasswordSuccess(email: String, password: String) {
        navigateTo(ResetPasswordSuccessController.newInstance(email, password), ResetPasswordSuccessController.TAG)
    }

    /**
     * statementSelectionModel may be null and is passed on as it is.
     */
    override fun showStatementDatePicker(fromToDates: FromToDates, statementSelectionModel: StatementSelectionModel?) {
        navigateTo(
            StatementDatePickerController.newInstance(fromToDates, statementSelectionModel),
            "StatementDatePickerController"
        )
    }

    /**
     * A new controller is built each call but is pushed only when the tag is absent.
     */
    override fun showPeerToPeerInsufficientFunds() {
        navigateTo(PeerToPeerInsufficientFundsController(), "PeerToPeerInsufficientFundsController")
    }

    /**
     * The tag comes from a function call on the controller.
     */
    override fun showThreeDSecure(url: String) {
        navigateTo(ThreeDSecureController.newInstance(url), ThreeDSecureController.tag())
    }

    /**
     * The tag is a literal string.
     */
    override fun showOrderCard() {
        navigateTo(OrderCardController.newInstance(), "OrderCardController")
    }

    /**
     * Pushes the download screen or returns to it.
     */
    override fun showStatementDownload() {
        navigateTo(StatementDownloadController(), "StatementDownloadController")
    }

    /**
     * The reset code and email are fixed at creation.
     */
    override fun showResetPasswordEnter(code: String, email: String) {
        navigateTo(ResetPasswordEnterController.newInstance(code, email), ResetPasswordEnterController.TAG)
    }

    /**
     * The current-password screen replaces the top entry.
     */
    override fun showChangePassword() {
        replaceTop(ChangePasswordCurrentController.newInstance(), ChangePasswordCurrentController.TAG)
    }

    /**
     * forceReInit rebuilds the mobile step each time it is requested.
     */
    override fun showRegistrationMobile() {
        navigateTo(
            RegistrationMobileController.create(),
            RegistrationMobileController.TAG,
            true,
            false,
            true
        )
    }

    /**
     * The card id and currency code are fixed at creation.
     */
    override fun showLinkConfirmLoading(cardId: String, currencyCode: String) {
        navigateTo(LinkConfirmLoadingController.newInstance(cardId, currencyCode), LinkConfirmLoadingController.getLogTag())
    }

    /**
     * The PIN screen replaces the top entry, so Back from it skips the screen that requested it.
     */
    override fun showPinCode(
        paymentInstrument: PaymentInstrumentResponse,
        passcode: String,
        maskedPin: String?,
        isActivating: Boolean
    ) {
        replaceTop(PinCodeController.create(paymentInstrument, passcode, maskedPin, isActivating), PinCodeController.TAG)
    }

    /**
     * The url and the Int title are fixed at creation; a stacked web screen keeps its first url.
     */
    override fun showWebPageWithTitle(url: String, title: Int) {
        navigateTo(WebResourceController.newInstance(url, title), WebResourceController.TAG)
    }

    /**
     * Pushes the add-card screen or returns to it.
     */
    override fun showAddCard() {
        navigateTo(
            CardLoadAddCardController.create(),
            CardLoadAddCardController.getTag()
        )
    }

    /**
     * This overload pushes the loading screen, while the list-taking overload below replaces the
     * top entry with the manage screen.
     */
    override fun showManageCard(defaultCurrency: Currency) {
        navigateTo(ManageCardLoadingController.newInstance(defaultCurrency), ManageCardLoadingController.TAG)
    }

    /**
     * Pushes the link-loading screen or returns to it.
     */
    override fun showLinkLoading() {
        navigateTo(LinkLoadingController.newInstance(), LinkLoadingController.getTag())
    }

    /**
     * Pushes the amount screen or returns to it.
     */
    override fun showPeerToPeerAmount() {
        navigateTo(PeerToPeerAmountController.newInstance(), PeerToPeerAmountController.getTag())
    }

    /**
     * forceReInit means the passcode to verify is always the one from this call.
     */
    override fun showRegistrationVerifyPasscode(errorState: RegistrationErrorState, passcode: String) {
        navigateTo(
            RegistrationVerifyPasscodeController.newInstance(errorState, passcode),
            RegistrationVerifyPasscodeController.getTag(),
            true,
            false,
            true
        )
    }

    /**
     * Any exception from the router's back handling is turned into false, so the caller sees an
     * unhandled Back instead of a crash.
     */
    override fun handleBack(): Boolean {
        return try {
            router.handleBack()
        } catch (e: Exception) {
            false
        }

    }

    /**
     * The flag and country are fixed when the loading screen is created.
     */
    override fun showSendMoney(peerToPeerEnabled: Boolean, countryOfResidence: String) {
        navigateTo(SendMoneyLoadingController.newInstance(peerToPeerEnabled, countryOfResidence), SendMoneyLoadingController.getTag())
    }

    /**
     * The email step is rebuilt with each call's errorState.
     */
    override fun showRegistrationEmail(errorState: RegistrationErrorState) {
        navigateTo(
            RegistrationEmailController.newInstance(errorState),
            RegistrationEmailController.TAG,
            true,
            false,
            true
        )
    }

    /**
     * The dashboard becomes the only entry of the injected router, while showDashboardLoading
     * targets the outermost router.
     */
    override fun showDashboard(
        accountData: List<AccountResponse>,
        paymentInstrumentData: List<PaymentInstrumentResponse>,
        defaultCurrencyString: String,
        clientStatus: ClientStatus,
        p2pEnabled: Boolean,
        marketsEnabled: Boolean
    ) {
        setRootController(
            DashboardBottomNavController.create(
                accountData,
                paymentInstrumentData,
                defaultCurrencyString,
                clientStatus,
                p2pEnabled,
                marketsEnabled
            ),
            DashboardBottomNavController.TAG
        )
    }

    /**
     * email, password and passcode reach the device-registration screen only on a fresh push.
     */
    override fun showLoginRegisterDevice(email: String, password: String, passcode: String) {
        navigateTo(
            LoginRegisterDeviceController.newInstance(email, password, passcode),
            LoginRegisterDeviceController.TAG
        )
    }

    /**
     * The account list and instrument are fixed at creation.
     */
    override fun showLinkCard(accounts: List<AccountResponse>, paymentInstrument: PaymentInstrumentResponse) {
        navigateTo(LinkCardController.newInstance(accounts, paymentInstrument), LinkCardController.TAG)
    }

    /**
     * Pushes the terms screen or returns to it.
     */
    override fun showTermsOfService() {
        navigateTo(RegistrationTermsController.newInstance(), RegistrationTermsController.TAG)
    }

    /**
     * Both passwords are bound at creation.
     */
    override fun showChangePasswordSend(newPassword: String, prevPassword: String) {
        navigateTo(
            ChangePasswordSendController.newInstance(newPassword, prevPassword),
            ChangePasswordSendController.tag
        )

    }

    /**
     * The outermost router is cleared, with fades, so Back cannot reach any earlier screen in a
     * tab or in the outer stack.
     */
    override fun showBlockedAccount() {
        setRootController(BlockedAccountController(), BlockedAccountController.tag, target = activityRouter())
    }

    /**
     * The tag differs from the controller class name, so lookups must use this exact text.
     */
    override fun showPeerToPeerComplete() {
        navigateTo(
            PeerToPeerCompleteController(),
            "PeerToPeerCompleteView"
        )
    }

    /**
     * The currency string is fixed at creation.
     */
    override fun showLinkConfirmation(currency: String) {
        navigateTo(LinkConfirmationController.newInstance(currency), "LinkConfirmationController")
    }

    /**
     * The account and amount are fixed at creation.
     */
    override fun showWithdrawalAccount(account: AccountResponse, amount: String) {
        navigateTo(
            WithdrawalAccountController.newInstance(account, amount),
            WithdrawalAccountController.getTag()
        )
    }

    /**
     * The third argument repeats the default fade, and forceReInit stays false, so a stacked step
     * is reused with its old errorState.
     */
    override fun showRegistrationJumio(errorState: RegistrationErrorState) {
        navigateTo(
            RegistrationJumioController.create(errorState),
            RegistrationJumioController.TAG,
            true
        )
    }

    /**
     * Pushes the tries-exceeded screen or returns to it.
     */
    override fun showCardTriesExceeded() {
        navigateTo(CardTriesExceededController(), CardTriesExceededController.getTag())
    }

    /**
     * The tag is the class's simple name, and without forceReInit an existing step keeps its error
     * state.
     */
    override fun showRegistrationResidence(erroState: RegistrationErrorState) {
        navigateTo(
            RegistrationResidenceController.newInstance(erroState),
            RegistrationResidenceController::class.java.simpleName
        )
    }

    /**
     * The gold unit and status are fixed at creation, with a literal tag.
     */
    override fun showGoldMarket(goldUnit: String, clientStatus: ClientStatus) {
        navigateTo(
            MarketChartsController.newInstance(goldUnit, clientStatus),
            "MarketChartsController"
        )
    }

    /**
     * Pushes the no-card screen or returns to it.
     */
    override fun showNoCard(clientStatus: ClientStatus) {
        navigateTo(NoCardController.newInstance(clientStatus), "NoCardController")
    }

    /**
     * The currency is fixed at creation.
     */
    override fun showActivatedCard(currency: Currency) {
        navigateTo(ActivatedCardController.newInstance(currency), ActivatedCardController.getTag())
    }

    /**
     * Pushes the contact screen or returns to it.
     */
    override fun showStatementContact() {
        navigateTo(StatementContactController(), StatementContactController.tag)
    }

    /**
     * The tag is a literal string.
     */
    override fun showForgotPassword() {
        navigateTo(ForgotPasswordEnterEmailController(), "ForgotPasswordEnterEmailController")
    }

    /**
     * The rejected-KYC screen becomes the only entry of the injected router.
     */
    override fun showRejectedKyc() {
        setRootController(RejectedKycController(), RejectedKycController.tag)
    }

    override fun showLinkBlockedByOps(maskedNumber: String, expiryDate: String, validFrom: String) {
        navigateTo(
            LinkBlockedByOpsController.newInstance(maskedNumber, validFrom, expiryDate),
            LinkBlockedByOpsController.getTag()
        )
    }

    /**
     * forceReInit rebuilds the verify screen so this call's passcode and showError are used.
     */
    override fun showVerifyPasscode(email: String, password: String, passcode: String, showError: Boolean) {
        navigateTo(
            VerifyPasscodeController.newInstance(email, password, passcode, showError),
            VerifyPasscodeController.TAG,
            true,
            false,
            true
        )
    }

    /**
     * The outermost router is cleared, so loading replaces any dashboard or tab stack beneath it.
     */
    override fun showDashboardLoading() {
        setRootController(DashboardLoadingController(), DashboardLoadingController.tag, target = activityRouter())
    }

    /**
     * The chat url is fixed at creation.
     */
    override fun showLiveChat(liveChatUrl: String) {
        navigateTo(LiveChatController.newInstance(liveChatUrl), "LiveChatController")
    }

    /**
     * Pushes the login screen or returns to it.
     */
    override fun showLoginEmailPass() {
        navigateTo(LoginEmailPassController(), LoginEmailPassController.tag)
    }

    /**
     * Given the card list, the manage screen replaces the top entry instead of being pushed.
     */
    override fun showManageCard(paymentInstruments: List<PaymentInstrumentResponse>, defaultCurrency: Currency) {
        replaceTop(ManageCardController.newInstance(paymentInstruments, defaultCurrency), "ManageCardController")
    }

    /**
     * amount, currency and fields are fixed at creation.
     */
    override fun showWithdrawalProcess(amount: String, currency: CurrencyType, fields: HashMap<String, String>) {
        navigateTo(
            WithdrawalProcessController.newInstance(amount, currency, fields),
            WithdrawalProcessController.tag
        )
    }
}
