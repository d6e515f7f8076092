/*
 * Requests the user's accounts and payment instruments together and, once both arrive, navigates
 * to the link-card screen with the accounts and the first instrument. start begins the load and
 * shows the loading screen, retry reloads, and destroy drops the view, hides the loading screen
 * and cancels requests. Load errors go to the general error handler; if handling them throws an
 * unknown-host or timeout exception, the server-unavailable dialog is shown instead. A
 * NetworkUnavailableException thrown while building the request shows the network-unavailable
 * dialog.
 */
package com.calvetia.calvetia.currencies.linkcard.loading

import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LinkLoadingPresenterImpl(
    private var view: LinkLoadingView?,
    private val navigation: RootNavigationService,
    private val dialogService: DialogService,
    private val remote: RemoteService,
    private val errorHandlerService: ErrorHandlerService,
    private val loadingScreenService: LoadingScreenService
) : LinkLoadingPresenter {

    /**
     * Collects every load subscription so destroy can cancel them together; in RxJava, anything
     * added after dispose is disposed at once.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Keeps only the first payment instrument; an empty instrument list gives a null second
        // value.
        private fun combine(
            accounts: List<AccountResponse>,
            paymentInstruments: List<PaymentInstrumentResponse>
        ) = Pair(accounts, paymentInstruments.firstOrNull())

        private fun onDataLoaded(
            presenter: LinkLoadingPresenterImpl,
            data: Pair<List<AccountResponse>, PaymentInstrumentResponse?>
        ) {
            // With no payment instrument nothing happens: no navigation, no error and no dialog.
            data.second?.let {
                presenter.navigation.showLinkCard(data.first, it)
            }
        }

        // Any exception other than unknown-host or socket-timeout thrown by the handler is
        // rethrown from the error callback.
        private fun onLoadError(presenter: LinkLoadingPresenterImpl, throwable: Throwable) {
            try {
                presenter.errorHandlerService.handleGeneralError(throwable, "currencies")
            } catch (e: Exception) {
                // Connection failures raised while handling the error show the server-unavailable dialog
                when (e) {
                    is UnknownHostException,
                    is SocketTimeoutException -> {
                        // view may already be null here if destroy has run.
                        presenter.dialogService.showServerUnavailable(presenter.view)
                    }
                    else -> throw e
                }
            }
        }
    }

    override fun retry() {
        // Each retry subscribes anew; earlier subscriptions stay in disposables until destroy.
        loadData()
    }

    override fun destroy() {
        view = null
        loadingScreenService.hideLoadingScreen()
        disposables.dispose()
    }

    override fun start() {
        loadData()
        loadingScreenService.showLoadingScreen()
    }


    /**
     * zipWith pairs the two results, so navigation waits for both calls, and a failure in either
     * goes to onLoadError.
     */
    private fun loadData() {
        try {
            disposables.add(
                remote.getAccounts()
                    .zipWith(remote.getPaymentInstruments(), { accounts, paymentInstruments ->
                        combine(accounts, paymentInstruments)
                    })
                    .subscribe(
                        { onDataLoaded(this, it) },
                        { onLoadError(this, it) }
                    )
            )
        } catch (e: NetworkUnavailableException) {
            // Only catches the exception when it is thrown synchronously by the remote calls or
            // subscribe; errors emitted later go to onLoadError.
            dialogService.showNetworkUnavailable(view)
        }
    }
}
