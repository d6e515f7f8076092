/*
 * Requests a new card. requestNewCard shows the loading screen, subscribes to the remote
 * createCard call and keeps the subscription. A response goes to one callback and a failure goes
 * to the other. Both callbacks navigate, and only the failure also reports to analytics.
 */
package com.calvetia.calvetia.card.order

import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import io.reactivex.disposables.CompositeDisposable

/**
 * Sends the card request and routes to confirmation or customer support depending on the outcome.
 */
class OrderCardPresenterImpl(
    private val loadingScreenService: LoadingScreenService,
    private val navigationService: RootNavigationService,
    private val remoteService: RemoteService,
    private val analyticsService: AnalyticsService
) : OrderCardPresenter {

    companion object

    /**
     * Gains one subscription for each requestNewCard call.
     */
    private val disposables = CompositeDisposable()

    override fun requestNewCard() {
        loadingScreenService.showLoadingScreen()

        val disposable = remoteService.createCard()
            .subscribe(this::onRequestNewCardSuccess, this::onRequestNewCardError)
        disposables.add(disposable)
    }

    private fun onRequestNewCardSuccess(successResponse: SuccessResponse) {
        // Only a result of 0 means success; a response with, for example, result 1 goes to
        // customer support.
        if (successResponse.result == 0) {
            navigationService.showOrderCardConfirmation()
        } else {
            navigationService.navigateToCustomerSupport(CustomerSupportController.MessageType.FAILED_TO_REQUEST_NEW_CARD)
        }
    }

    /**
     * A failure is tracked under the card category. It then leads to the same support message as a
     * non-zero result.
     */
    private fun onRequestNewCardError(throwable: Throwable) {
        analyticsService.trackError(
            "card",
            null,
            R.string.ERROR_CARD_NEW_REQUEST_COULD_NOT_BE_PROCESSED
        )

        navigationService.navigateToCustomerSupport(CustomerSupportController.MessageType.FAILED_TO_REQUEST_NEW_CARD)
    }

}
