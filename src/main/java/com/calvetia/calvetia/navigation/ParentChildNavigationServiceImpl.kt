/*
 * Drives a Conductor router by turning each show call into one of three stack operations. The
 * first is a plain push through navigateTo; the second swaps out the top controller; the third
 * makes the new controller the root and pops everything above it. Screen data goes into each
 * controller's factory, and every transaction is tagged so that popToTag and popControllerWithTag
 * can find it later. Of the three operations, only the push checks navigationEnabled; swaps and
 * resets run whatever the flag holds.
 */
package com.calvetia.calvetia.navigation

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.calvetia.calvetia.card.manage.loading.ManageCardLoadingController
import com.calvetia.calvetia.currencies.CurrenciesHomeController
import com.calvetia.calvetia.currencies.linkcard.LinkCardController
import com.calvetia.calvetia.currencies.linkcard.confirmation.LinkConfirmationController
import com.calvetia.calvetia.currencies.linkcard.linking.LinkConfirmLoadingController
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.help.HelpController
import com.calvetia.calvetia.markets.summary.MarketsController
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.profile.changepassword.current.ChangePasswordCurrentController
import com.calvetia.calvetia.profile.changepassword.update.ChangePasswordUpdateController
import com.calvetia.calvetia.profile.detail.ProfileDetailController
import com.calvetia.calvetia.profile.detail.ProfileDetailViewModel
import com.calvetia.calvetia.profile.load.ProfileLoadController
import com.calvetia.calvetia.profile.menu.ProfileMenuController
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.client.ClientStatus
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.transaction.history.TransactionsHistoryController
import com.calvetia.calvetia.transaction.history.models.TransactionInputData
import com.calvetia.calvetia.transaction.pending.PendingTransactionsController

/**
 * RootNavigationService that pushes, replaces and resets Controllers on the given router.
 */
class ParentChildNavigationServiceImpl(
        router: Router
) : RootNavigationServiceImpl(router) {

    /**
     * Uses Conductor's replaceTopController, so the replaced screen leaves the back stack and Back
     * goes to whatever was below it; for example, a stack of [Home, A] becomes [Home, B] when this
     * is called with B.
     */
    private fun replaceTopWithTransaction(controller: Controller, tag: String) = router.replaceTopController(
            RouterTransaction.with(controller).tag(tag))

    /**
     * Sets the controller as root, then pops the back stack down to the root.
     */
    private fun resetToRootController(controller: Controller, tag: String) {
        // setRootController comes from RootNavigationServiceImpl; popToRoot runs after it, so it
        // pops down to the controller just installed and leaves nothing stacked above it.
        setRootController(controller, tag)
        router.popToRoot()
    }

    /**
     * Starts true and is read only by navigateTo, so turning it off silences showChangePassword,
     * showChangePasswordUpdate, showTransactionsHistory and showPendingTransactions, but not the
     * reset or replace-top screens.
     */
    private var navigationEnabled = true

    /**
     * Once disabled (the developer tools after an endpoint change), navigateTo pushes nothing more.
     */
    fun setNavigationEnabled(enabled: Boolean) {
        navigationEnabled = enabled
    }

    /**
     * When navigation is disabled the call returns without pushing and without any signal, so a
     * caller cannot tell that the screen was skipped.
     */
    override fun navigateTo(controller: Controller, tag: String, fade: Boolean, isModal: Boolean, forceReInit: Boolean) {
        if (navigationEnabled) router.pushController(RouterTransaction.with(controller).tag(tag))
    }

    /**
     * Swaps the top controller for the detail screen rather than pushing it, so Back from the
     * detail screen skips the screen it replaced.
     */
    override fun showProfileDetail(viewModel: ProfileDetailViewModel) =
            replaceTopWithTransaction(ProfileDetailController.newInstance(viewModel), ProfileDetailController.getTag())

    /**
     * Both profile entry points, this one and showProfileMenu, reset the root, so after either
     * call Back cannot return to earlier screens.
     */
    override fun showProfileLoad() = resetToRootController(ProfileLoadController(), ProfileLoadController.getTag())

    override fun showProfileMenu() = resetToRootController(ProfileMenuController.create(), ProfileMenuController.getTag())

    /**
     * Goes through navigateTo, so this is a push that the navigationEnabled flag can suppress.
     */
    override fun showChangePassword() = navigateTo(ChangePasswordCurrentController.newInstance(),
            ChangePasswordCurrentController.TAG)

    /**
     * This method is not part of RootNavigationService, so callers need a
     * ParentChildNavigationServiceImpl reference; the current password goes into the update
     * screen's factory.
     */
    fun showChangePasswordUpdate(currentPwd: String) = navigateTo(
            ChangePasswordUpdateController.newInstance(currentPwd), ChangePasswordUpdateController.getTag())

    /**
     * Resets the root to the bottom-nav dashboard, passing all six arguments through unchanged;
     * any screens stacked before it leave the back stack.
     */
    override fun showDashboard(accountData: List<AccountResponse>, paymentInstrumentData: List<PaymentInstrumentResponse>, defaultCurrencyString: String, clientStatus: ClientStatus, p2pEnabled: Boolean, marketsEnabled: Boolean) =
            resetToRootController(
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

    /**
     * defaultCurrency is accepted but not passed to the controller.
     */
    override fun showCurrenciesHome(accounts: List<AccountResponse>, paymentInstruments: ArrayList<PaymentInstrumentResponse>, defaultCurrency: String, clientStatus: ClientStatus, countryOfResidence: String, p2pEnabled: Boolean) {
        ClientModule.clientService().retrieveModel().email
        // Tagged with CurrenciesHomeController.logTag, so popToTag or popControllerWithTag must
        // pass that same value to find this screen.
        resetToRootController(CurrenciesHomeController.newInstance(
                accounts,
                paymentInstruments,
                clientStatus, countryOfResidence, p2pEnabled),
                CurrenciesHomeController.logTag)
    }

    /**
     * Uses a literal tag, so any lookup by tag has to pass exactly "MarketsController".
     */
    override fun showMarkets(clientStatus: ClientStatus) =
            resetToRootController(MarketsController.newInstance(clientStatus), "MarketsController")

    /**
     * Pushed rather than reset, so Back returns to the screen that opened the history; its tag is
     * the literal "TransactionsHistoryController", and the push is subject to navigationEnabled.
     */
    override fun showTransactionsHistory(inputData: TransactionInputData, clientStatus: ClientStatus, accountId: String, p2pEnabled: Boolean, countryOfResidence: String) =
            navigateTo(TransactionsHistoryController.create(inputData, clientStatus, accountId, p2pEnabled, countryOfResidence),
                    "TransactionsHistoryController")

    /**
     * Only the one-argument showManageCard overload is overridden here; the overload that also
     * takes payment instruments comes from RootNavigationServiceImpl.
     */
    override fun showManageCard(defaultCurrency: Currency) =
            resetToRootController(ManageCardLoadingController.newInstance(defaultCurrency), ManageCardLoadingController.TAG)

    /**
     * Resets the root to the help screen under the literal tag "HelpController".
     */
    override fun showHelp() = resetToRootController(HelpController.newInstance(), "HelpController")

    /**
     * LinkCard, LinkConfirmation and LinkConfirmLoading each replace the top, so the link flow
     * holds one stack slot: [Home, X] becomes [Home, LinkCard], then [Home, LinkConfirmation],
     * then [Home, LinkConfirmLoading], and Back goes to Home.
     */
    override fun showLinkCard(accounts: List<AccountResponse>, paymentInstrument: PaymentInstrumentResponse) =
            replaceTopWithTransaction(LinkCardController.newInstance(accounts, paymentInstrument), LinkCardController.TAG)

    /**
     * Tagged with a literal string, so lookups must use "LinkConfirmationController" exactly.
     */
    override fun showLinkConfirmation(currency: String) = replaceTopWithTransaction(
            LinkConfirmationController.newInstance(currency), "LinkConfirmationController")

    /**
     * Tagged with getLogTag() rather than a TAG constant; a lookup has to use that same value.
     */
    override fun showLinkConfirmLoading(cardId: String, currencyCode: String) = replaceTopWithTransaction(
            LinkConfirmLoadingController.newInstance(cardId, currencyCode),
            LinkConfirmLoadingController.getLogTag())

    /**
     * Pushed through navigateTo like showTransactionsHistory, so the navigationEnabled flag can
     * suppress it too.
     */
    override fun showPendingTransactions(inputData: TransactionInputData, accountId: String) =
            navigateTo(PendingTransactionsController.newInstance(inputData, accountId), PendingTransactionsController.TAG)
}
