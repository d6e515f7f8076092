/*
 * Runs the manage-cards screen for saved card sources. attach shows the loading screen, checks the
 * network, then fetches sources through stripeService and sends the result to
 * onInitialSourcesFetchResult, which shows the list, goes back to card load when there are no
 * sources, or shows a toast. Edit mode is the private toggled flag, and the view's edit buttons
 * and hint follow it. Deletion first asks for confirmation through a discard alert, then either
 * removes one row or reloads everything through attach. view is cleared by destroy and
 * stripeService may be null, so every call on either uses a safe call and is skipped when it is
 * null.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards

import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeFetchSourcesResult
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeFetchSourcesSuccess
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import java.util.Calendar

class CardloadManageCardsPresenterImpl(
        private var view: CardloadManageCardsView?,
        private val remoteService: RemoteService,
        private val stripeService: StripeService?,
        private val loadingScreenService: LoadingScreenService,
        private val toastService: ToastsService,
        private val topUpScreenService: TopUpScreenService,
        private val clientService: ClientService,
        private val alertService: AlertsService,
        private val dialogService: DialogService,
        private val analyticsService: AnalyticsService) : CardloadManageCardsPresenter {

    /**
     * Edit-mode flag, false at start and flipped only by onEditClicked. onAddClicked reads it to
     * hide the edit controls but leaves it unchanged.
     */
    private var toggled = false

    /**
     * Shows the loading screen before fetching; onInitialSourcesFetchResult and the fetch error
     * callback hide it.
     */
    override fun attach() {
        loadingScreenService.showLoadingScreen()
        if (remoteService.isNetworkAvailable()) {
            // The success path is a function reference to onInitialSourcesFetchResult, which hides
            // the loader itself. The error lambda only tracks the error, hides the loader and
            // logs, so the user sees nothing.
            stripeService?.fetchSources(::onInitialSourcesFetchResult) { error, errorMessage ->
                analyticsService.trackError("cardload", error, null, "message" to (errorMessage ?: ""), "notes" to "Nothing is shown to the user")
                loadingScreenService.hideLoadingScreen()
                "Stripe Error Creating Customer Session code: $error, message: $errorMessage".logErrorMessage("CardLoadController")
            }
        } else {
            analyticsService.trackError("cardload", null, 2131886260)
            // Offline path: tracks the error and shows the network-unavailable dialog with the
            // view as its callback. The view can be null after destroy.
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun confirmDelete() {
        // Confirming a delete re-runs the whole initial load, including the loading screen and the
        // network check.
        attach()
    }

    override val currentMonth: Int get() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12. For example, March gives 2 + 1 =
        // 3. The value comes from the default time zone.
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    override val currentYear: Int get() {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /**
     * On success the screen is dismissed through returnToCardLoad rather than refreshed.
     */
    override fun selectSource(sourceId: String) {
        // The network is checked before the loading screen is shown, unlike attach, so the offline
        // path shows no loader here.
        if (remoteService.isNetworkAvailable()) {
            loadingScreenService.showLoadingScreen()
            stripeService?.apply {
                changeDefaultSource(sourceId,
                        successCallback = {
                            loadingScreenService.hideLoadingScreen()
                            returnToCardLoad()
                        },
                        errorCallback = { code, message ->
                            analyticsService.trackError("cardload", code, null, "message" to (message ?: ""), "notes" to "Nothing is shown to the user")
                            loadingScreenService.hideLoadingScreen()
                            "Stripe selectSource error, code: $code, message: $message".logErrorMessage("CardloadManageCardsController")
                        }

                )
            }
        } else {
            analyticsService.trackError("cardload", null, 2131886258)
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun onAddClicked() {
        if (toggled) {
            view?.hideEditButtons()
            view?.hideEditHint()
        }
        // Proceeds only when the country of residence is non-null; otherwise no screen opens and
        // no source is added. isUsa is an exact, case-sensitive match against "US".
        clientService.retrieveModel().countryOfResidence?.also {
            val isUsa = it == "US"
            // Opens card load before top-up, the reverse of the order in returnToCardLoad.
            topUpScreenService.openCardLoad()
            topUpScreenService.openTopUp()
            stripeService?.addSource(isUsa)
        }
    }

    override fun returnToCardLoad(): Boolean {
        topUpScreenService.openTopUp()
        topUpScreenService.openCardLoad()
        // Passes back the view's dismiss result, or true when the view has been detached.
        return view?.dismiss() ?: true
    }

    override fun onEditClicked() {
        // Each call flips the flag, so two calls in a row hide the edit controls again.
        toggled = !toggled
        if (toggled) {
            view?.showEditButtons()
            view?.showEditHint()
        } else {
            view?.hideEditButtons()
            view?.hideEditHint()
        }
    }

    override fun deleteSource(sourceId: String, reloadAll: Boolean) {
        // The source is deleted only after the user confirms; no callback is passed for the other
        // choice.
        alertService.showDiscardAlert(yesCallback = {
            onDeleteCardConfirmed(sourceId, reloadAll)
        })
    }

    override fun destroy() {
        view = null
    }

    fun onDeleteCardConfirmed(sourceId: String, reloadAll: Boolean) {
        loadingScreenService.showLoadingScreen()
        // On success the callback argument is passed to the view as the removed source id. When
        // reloadAll is true, the list is fetched again through attach instead.
        stripeService?.deleteSource(sourceId,
                successCallback = {
                    loadingScreenService.hideLoadingScreen()
                    if (!reloadAll) {
                        view?.onCardRemoved(it)
                    } else {
                        attach()
                    }
                },
                errorCallback = { code, message ->
                    analyticsService.trackError("cardload", code, null, "message" to (message ?: ""), "notes" to "Nothing is shown to the user")
                    loadingScreenService.hideLoadingScreen()
                    "Stripe deleteSource error, code: $code, message: $message".logErrorMessage("CardloadManageCardsController")
                },
        )
    }

    fun onInitialSourcesFetchResult(result: StripeFetchSourcesResult) {
        loadingScreenService.hideLoadingScreen()
        // Branch order matters. A success with a default id shows the list even when it is empty.
        // A success with no default id and no sources returns to card load. A success with sources
        // but no default id, for example two cards and a null defaultSourceId, falls through to
        // the toast.
        if (result is StripeFetchSourcesSuccess && result.defaultSourceId != null ) {
            view?.showPaymentMethods(result.sources, result.defaultSourceId)
        } else if (result is StripeFetchSourcesSuccess && result.sources.isEmpty()) {
            returnToCardLoad()
        } else {
            analyticsService.trackError("cardload", null, 2131886260)
            toastService.showToast2131886260()
        }
    }
}
