/*
 * Sends the link request for a card and currency, then routes the outcome. Success navigates to
 * the confirmation screen with the currency's display name. Failures map either to a
 * server-unavailable dialog or to the blocked-account screen. All subscriptions go into one
 * CompositeDisposable, which destroy clears together with the view reference so a pending request
 * is disposed when the view goes.
 */
package com.calvetia.calvetia.currencies.linkcard.linking

import com.calvetia.calvetia.LinkCardError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.dashboard.LinkCardResponse
import com.calvetia.calvetia.service.currency.CurrencyType
import com.calvetia.calvetia.toLinkCardError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LinkConfirmLoadingPresenterImpl(
    private var view: LinkConfirmLoadingView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val cardId: String,
    private val currencyCode: String
) : LinkConfirmLoadingPresenter {
    /**
     * Each start or retry adds one subscription. clear disposes them but leaves the container
     * usable, so a later start can still add to it.
     */
    private val disposables = CompositeDisposable()
    override fun start() {
        loadLinkCard()
    }

    override fun destroy() {
        view = null
        disposables.clear()
    }

    private fun loadLinkCard() {
        val currency = CurrencyType.findByCode(currencyCode)
        // A NetworkUnavailableException thrown while the request is built or subscribed is caught
        // here and shown as a network dialog. Errors delivered later through the stream go to
        // onLinkError instead.
        try {
            disposables.add(remote.linkCard(cardId, currency)
                .subscribe(
                    { response ->
                        onLinkSuccess(this, currency, response)
                    },
                    { error ->
                        onLinkError(this, error)
                    }

                ))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * The response body is not read; only the currency's display name is passed on.
     */
    private fun onLinkSuccess(presenter: LinkConfirmLoadingPresenterImpl, currency: CurrencyType, response: LinkCardResponse) {
        presenter.navigation.showLinkConfirmation(currency = currency.getDisplayName())
    }

    private fun onLinkError(
        presenter: LinkConfirmLoadingPresenterImpl,
        e: Throwable
    ) {
        // processHttpError gives a pair whose first element is mapped to a LinkCardError, and a
        // null at any step lands in the null branch. For example, an error that processHttpError
        // returns null for shows the server-unavailable dialog.
        try {
            e.processHttpError()
                ?.first
                ?.toLinkCardError()
                .let { error ->
                    when (error) {
                        LinkCardError.NOT_AUTHENTICATED -> {
                            presenter.dialogService.showServerUnavailable(presenter.view)
                        }
                        // Invalid currency and invalid payment instrument are the only cases that
                        // also log the throwable under the controller's tag before showing the
                        // same dialog.
                        LinkCardError.INVALID_CURRENCY -> {
                            "Invalid currency".logError(LinkConfirmLoadingController.getLogTag(), e)
                            presenter.dialogService.showServerUnavailable(presenter.view)
                        }
                        LinkCardError.INVALID_PAYMENT_INSTRUMENT -> {
                            "Invalid payment instrument".logError(LinkConfirmLoadingController.getLogTag(), e)
                            presenter.dialogService.showServerUnavailable(presenter.view)
                        }
                        LinkCardError.BLOCKED_ACCOUNT -> {
                            // A blocked account is sent to the blocked-account screen instead of
                            // getting a dialog.
                            presenter.navigation.showBlockedAccount()
                        }
                        LinkCardError.INACTIVE_CARD -> {
                            presenter.dialogService.showServerUnavailable(presenter.view)
                        }
                        null -> {
                            presenter.dialogService.showServerUnavailable(presenter.view)
                        }
                    }
                }
        } catch (exception: Exception) {
            // Only unknown-host and socket-timeout failures raised while mapping the error become
            // a dialog. Any other exception is rethrown out of the error callback.
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> {
                    presenter.dialogService.showServerUnavailable(presenter.view)
                }
                else -> {
                    throw exception
                }
            }
        }
    }
}
