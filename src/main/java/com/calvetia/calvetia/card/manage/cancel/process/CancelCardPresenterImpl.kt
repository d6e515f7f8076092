/*
 * Sends the card cancel request and turns its outcome into a view callback, a navigation step or a
 * dialog. cancelCard subscribes to the remote call and keeps the subscription in a composite.
 * Success notifies the view. Errors are mapped through their HTTP status to a BlockCardError,
 * which picks what analytics records and what the user sees. A network-unavailable exception
 * thrown while starting the request shows the network dialog instead. destroy disposes pending
 * requests and clears the view.
 */
package com.calvetia.calvetia.card.manage.cancel.process

import com.calvetia.calvetia.BlockCardError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.card.manage.clientfreeze.freeze.CancelCardView
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.card.CancelCardResponse
import com.calvetia.calvetia.toBlockCardError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The view is nullable and mutable so that destroy can clear it, after which the success callback
 * does nothing.
 */
class CancelCardPresenterImpl(
    private var view: CancelCardView?,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val navigation: RootNavigationService,
    private val uuid: String,
    private val analyticsService: AnalyticsService
) : CancelCardPresenter {
    private val disposables = CompositeDisposable()

    companion object {
        private val tag: String = CancelCardPresenterImpl::class.java.simpleName

        private fun onCancelSuccess(p: CancelCardPresenterImpl, resp: CancelCardResponse) {
            p.view?.onCardCancelled()
        }

        // Only exceptions raised while mapping and handling err reach the catch below. err itself
        // is not rethrown here.
        private fun onCancelError(p: CancelCardPresenterImpl, err: Throwable) {
            try {
                // A non-null status is only possible for an HTTP error. Any other error gives null
                // and falls into the null branch below, which shows dashboard loading instead of
                // an error dialog.
                val (errorStatus, _) = err.processHttpError() ?: null to Unit
                val blockCardError = errorStatus?.toBlockCardError()

                // tracked as screen name, error code and message string resource id
                when (blockCardError) {
                    // The blocked-account case is tracked with code 4001 and its own message
                    // resource. It then navigates to the blocked account screen instead of showing
                    // a dialog.
                    BlockCardError.BLOCKED_ACCOUNT -> {
                        p.analyticsService.trackError(
                            "card",
                            4001,
                            2131886411
                        )
                        p.navigation.showBlockedAccount()
                    }

                    BlockCardError.NOT_AUTHENTICATED,
                    BlockCardError.INVALID_PAYMENT_INSTRUMENT,
                    BlockCardError.INACTIVE_CARD -> {
                        // Example: INACTIVE_CARD is tracked as ("card", 3019, the message id
                        // shared with the other two cases), then the server-unavailable dialog
                        // opens.
                        val errorCode = when (blockCardError) {
                            BlockCardError.NOT_AUTHENTICATED -> 2005
                            BlockCardError.INVALID_PAYMENT_INSTRUMENT -> 3014
                            BlockCardError.INACTIVE_CARD -> 3019
                            else -> {
                                null
                            }
                        }
                        p.analyticsService.trackError(
                            "card",
                            errorCode,
                            2131886260
                        )
                        // The view acts as the dialog callback, so in the controller a confirm
                        // retries the request and a dismiss finishes the activity.
                        p.dialogService.showServerUnavailable(p.view)
                    }

                    null -> {
                        p.navigation.showDashboardLoading()
                    }
                }
            } catch (e: Exception) {
                // A host lookup failure or a timeout is tracked with no error code and shows the
                // server-unavailable dialog. Any other exception propagates out of the error
                // handler.
                if (e is UnknownHostException || e is SocketTimeoutException) {
                    p.analyticsService.trackError(
                        "card",
                        null,
                        2131886260
                    )
                    p.dialogService.showServerUnavailable(p.view)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Each call, including retries from the dialog, adds another subscription to the same
     * composite.
     */
    override fun cancelCard() {
        try {
            disposables.add(
                remote
                    .cancelCard(uuid)
                    .subscribe(
                        { onCancelSuccess(this, it) },
                        { onCancelError(this, it) }
                    )
            )
        } catch (e: NetworkUnavailableException) {
            // Only a NetworkUnavailableException thrown synchronously while starting the request
            // lands here. Errors delivered by the stream go to onCancelError.
            analyticsService.trackError(
                "card",
                null,
                2131886258
            )
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Once disposed, the composite also disposes anything added to it later, so this presenter
     * cannot start a working request again.
     */
    override fun destroy() {
        disposables.dispose()
        view = null
    }
}
