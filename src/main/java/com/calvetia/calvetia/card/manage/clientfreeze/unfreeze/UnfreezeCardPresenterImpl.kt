/*
 * Sends the unblock request for one card and turns the outcome into screen actions. The controller
 * calls unfreezeCard; a success pops the screen through the view. Failures are mapped to a
 * BlockCardError, which then selects navigation, a server dialog, or nothing, with an analytics
 * event for most cases. Each subscription is kept in a CompositeDisposable.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.unfreeze

import com.calvetia.calvetia.BlockCardError
import com.calvetia.calvetia.R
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

/**
 * Presenter that unfreezes a card and handles the result.
 */
class UnfreezeCardPresenterImpl(
    private var view: UnfreezeCardView?,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val navigation: RootNavigationService,
    private val uuid: String,
    private val analyticsService: AnalyticsService
) : UnfreezeCardPresenter {

    /**
     * Every call to unfreezeCard, including a retry from a dialog, adds one more subscription
     * here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only a NetworkUnavailableException thrown while the request is being built or subscribed is
     * caught here. Errors delivered through the stream go to onUnfreezeError instead.
     */
    override fun unfreezeCard() {
        try {
            disposables.add(
                remote.unblockCard(uuid)
                    .subscribe(
                        { response -> onUnfreezeSuccess(response) },
                        { error -> onUnfreezeError(error) }
                    )
            )
        } catch (exception: NetworkUnavailableException) {
            /* track error */
            analyticsService.trackError(
                feature = "card",
                code = null,
                messageResourceId = R.string.event_network_unavailable
            )

            /* show error dialog */
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * The response body is not read: any success pops the screen. A null view makes this a no-op.
     */
    private fun onUnfreezeSuccess(response: BlockCardResponse) {
        view?.popScreen()
    }

    /**
     * The code is null when processHttpError returns null, when its first value is null, or when
     * toBlockCardError returns null. All of these lead to the null branch, which opens dashboard
     * loading.
     */
    private fun onUnfreezeError(error: Throwable) {
        // Exceptions thrown by the mapping or by the handlers below are caught here. Only
        // UnknownHostException and SocketTimeoutException are handled; any other exception is
        // rethrown.
        try {
            // process http error
            val code = error.processHttpError()?.first?.toBlockCardError()

            // perform action based on return code
            when (code) {
                // A blocked account goes to the blocked-account screen rather than showing a
                // dialog.
                BlockCardError.BLOCKED_ACCOUNT -> {
                    // track error
                    analyticsService.trackError(
                        feature = "card",
                        code = 4001,
                        messageResourceId = R.string.event_blocked_account
                    )
                    // blocked account
                    navigation.showBlockedAccount()
                }
                // These three codes share one outcome: a server-error analytics event and the
                // server-unavailable dialog. They differ only in the numeric code that is tracked.
                BlockCardError.NOT_AUTHENTICATED,
                BlockCardError.INVALID_PAYMENT_INSTRUMENT,
                BlockCardError.INACTIVE_CARD -> {
                    // This repeats the outer match to pick the tracked code. For example,
                    // INACTIVE_CARD tracks 3019. The else branch cannot be reached, because code
                    // is one of the three values here.
                    val errorCode = when (code) {
                        BlockCardError.NOT_AUTHENTICATED -> 2005
                        BlockCardError.INVALID_PAYMENT_INSTRUMENT -> 3014
                        BlockCardError.INACTIVE_CARD -> 3019
                        else -> null
                    }

                    // track error
                    analyticsService.trackError(
                        feature = "card",
                        code = errorCode,
                        messageResourceId = R.string.event_server_error
                    )

                    // The view passed here is the SingleButtonDialogCallback given to the dialog
                    // service.
                    dialogService.showServerUnavailable(view)
                }
                // An unmapped or missing code goes to dashboard loading; other known codes are
                // silently ignored.
                null -> navigation.showDashboardLoading()
                else -> {}
            }
        } catch (connectionError: Exception) {
            // Either of these two network failures is tracked with no code and shows the same
            // dialog as the server-error codes.
            if (connectionError is UnknownHostException || connectionError is SocketTimeoutException) {
                // track error
                analyticsService.trackError(
                    feature = "card",
                    code = null,
                    messageResourceId = R.string.event_server_error
                )

                dialogService.showServerUnavailable(view)
            } else {
                throw connectionError
            }
        }
    }

    companion object {
        private val className = UnfreezeCardPresenterImpl::class.java.simpleName
    }
}
