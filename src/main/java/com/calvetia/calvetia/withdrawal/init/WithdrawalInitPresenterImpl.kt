/*
 * Loads the user's accounts, then the client settings, and navigates to the withdrawal amount
 * screen with those accounts and the display currency. The requests chain through Rx subscriptions
 * held in one CompositeDisposable, and getClientSettings is called inside the accounts success
 * callback, so settings load only after accounts arrive. Failures lead to a server-unavailable
 * dialog, the blocked-account screen, or nothing, and a synchronous NetworkUnavailableException
 * shows the network dialog. Within this class, only destroy hides the loading screen.
 */
package com.calvetia.calvetia.withdrawal.init

import com.calvetia.calvetia.AccountsError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.clientsettings.ClientSettingsResponse
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toAccountsError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class WithdrawalInitPresenterImpl(var view: WithdrawalInitView?,
                                           private val remote: RemoteService,
                                           val navigation: RootNavigationService,
                                           val dialogService: DialogService,
                                           private val loadingScreenService: LoadingScreenService) : WithdrawalInitPresenter {

    /**
     * Once destroy disposes it, any subscription added later is disposed at once, so a load
     * started after destroy never delivers results.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun loadAccounts() {
        loadingScreenService.showLoadingScreen()
        // remote.getAccounts may throw NetworkUnavailableException synchronously. In that case
        // nothing is subscribed and the loading screen stays shown.
        try {
            disposables.add(remote.getAccounts()
                    .subscribe(::onAccountsLoaded, ::onAccountsError))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun destroy() {
        disposables.dispose()
        loadingScreenService.hideLoadingScreen()
        // After this, later dialog calls from this presenter receive a null view.
        view = null
    }

    private fun onAccountsLoaded(accountResponses: List<AccountResponse>) {
        resolveAccountsForCurrency(accountResponses)
    }

    private fun resolveAccountsForCurrency(accountResponses: List<AccountResponse>) {
        try {
            disposables.add(remote.getClientSettings()
                    .subscribe({ onClientSettingsLoaded(accountResponses, it) }, ::onSettingsError))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onClientSettingsLoaded(accountResponses: List<AccountResponse>,
                                       clientSettingsResponse: ClientSettingsResponse) {
        // The display currency code from the settings selects the CurrencyType, which is passed on
        // with the unchanged account list.
        val currency = CurrencyType.findByCode(clientSettingsResponse.displayCurrency)
        navigation.showWithdrawalAmount(accountResponses, currency)
    }

    private fun onSettingsError(error: Throwable) {
        try {
            // Takes the first element of processHttpError's result and maps it to AccountsError. A
            // null at any step of that chain, like NOT_AUTHENTICATED, shows the server-unavailable
            // dialog.
            when (error.processHttpError()?.first?.toAccountsError()) {
                AccountsError.NOT_AUTHENTICATED -> dialogService.showServerUnavailable(view)
                AccountsError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                null -> dialogService.showServerUnavailable(view)
                // Other account errors are not handled here
                else -> {}
            }
        } catch (e: Exception) {
            // Only host-lookup and timeout exceptions raised while mapping become a
            // server-unavailable dialog. Any other exception is rethrown out of the error
            // callback.
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw e
            }
        }
    }

    /**
     * Mirrors onSettingsError branch for branch, for failures of the accounts request.
     */
    private fun onAccountsError(error: Throwable) {
        try {
            // Same mapping as onSettingsError: a blocked account goes to the blocked-account
            // screen, and error kinds not listed show nothing.
            when (error.processHttpError()?.first?.toAccountsError()) {
                AccountsError.NOT_AUTHENTICATED -> dialogService.showServerUnavailable(view)
                AccountsError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                null -> dialogService.showServerUnavailable(view)
                // Other account errors are not handled here
                else -> {}
            }
        } catch (e: Exception) {
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw e
            }
        }
    }
}
