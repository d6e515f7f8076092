/*
 * Sends the card block request and turns its outcome into a view callback, a navigation step or a
 * dialog. freezeCard subscribes to the remote blockCard call and keeps the subscription in a
 * composite. Success calls onCardFrozen. Errors are mapped through their HTTP status to a
 * BlockCardError, which picks the analytics record and the next screen or dialog. A
 * network-unavailable exception thrown while starting the request shows the network dialog.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.freeze

import com.calvetia.calvetia.BlockCardError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.card.BlockCardResponse
import com.calvetia.calvetia.toBlockCardError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FreezeCardPresenterImpl(
    private var view: FreezeCardView?,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val navigation: RootNavigationService,
    private val uuid: String,
    private val analyticsService: AnalyticsService
) : FreezeCardPresenter {
    private val disposables = CompositeDisposable()

    companion object {
        private val tag: String = FreezeCardPresenterImpl::class.java.simpleName

        // The response body is not read; only the arrival of a success matters.
        private fun onFreezeSuccess(p: FreezeCardPresenterImpl, resp: BlockCardResponse) {
            p.view?.onCardFrozen()
        }

        // Non-HTTP errors produce a null status and go to the null branch, which shows
        // dashboard loading.
        private fun onFreezeError(p: FreezeCardPresenterImpl, err: Throwable) {
            // Only exceptions raised while mapping and handling err reach the catch below.
            try {
                val (errorStatus, _) = err.processHttpError() ?: null to Unit
                val blockCardError = errorStatus?.toBlockCardError()

                // tracked as screen name, error code and message string resource id
                when (blockCardError) {
                    // This case is tracked with code 4001 and its own message resource. It then
                    // navigates to the blocked account screen instead of showing a dialog.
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
                        // Example: NOT_AUTHENTICATED is tracked as ("card", 2005, the shared
                        // message id), then the server-unavailable dialog opens.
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
                        // Confirming this dialog calls the controller's onConfirmed, which runs
                        // freezeCard again.
                        p.dialogService.showServerUnavailable(p.view)
                    }

                    null -> {
                        p.navigation.showDashboardLoading()
                    }
                }
            } catch (e: Exception) {
                // Host lookup failures and timeouts are tracked with no error code and show the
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
     * Each call, whether from first attach or a retry, adds one more subscription to the
     * composite.
     */
    override fun freezeCard() {
        try {
            disposables.add(
                remote
                    .blockCard(uuid)
                    .subscribe(
                        { onFreezeSuccess(this, it) },
                        { onFreezeError(this, it) }
                    )
            )
        } catch (e: NetworkUnavailableException) {
            // Only a NetworkUnavailableException thrown synchronously while starting the request
            // lands here. Stream errors go to onFreezeError.
            analyticsService.trackError(
                "card",
                null,
                2131886258
            )
            dialogService.showNetworkUnavailable(view)
        }
    }
}
