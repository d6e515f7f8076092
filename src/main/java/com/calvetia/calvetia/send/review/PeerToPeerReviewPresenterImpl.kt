/*
 * Drives the screen where a user reviews a peer-to-peer payment before sending it. start reads the
 * model held by peerToPeerService and pushes each field to the view, and submit rebuilds a request
 * from the same model and sends it through remoteService. The outcome arrives in the subscribe
 * callbacks: success moves to the completion screen, and failure is routed by the first processed
 * error. The view is nullable and every call goes through ?., so a cleared view silently receives
 * nothing.
 */
package com.calvetia.calvetia.send.review

import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerServiceV2
import com.calvetia.calvetia.errorhandler.versiontwo.ErrorV2
import com.calvetia.calvetia.extension.formatCurrency
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.remote.model.client.ClientService
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerModel
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerPaymentRequest
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.util.BigDecimalLocalisedCreator

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

class PeerToPeerReviewPresenterImpl(
    private var view: PeerToPeerReviewView?,
    private val peerToPeerService: PeerToPeerService,
    private val currencyService: CurrencyService,
    private val navigation: RootNavigationService,
    private val remoteService: RemoteService,
    private val dialogService: DialogService,
    private val localeService: LocaleService,
    private val clientService: ClientService,
    private val errorHandlerService: ErrorHandlerServiceV2,
    private val analyticsService: AnalyticsService
) : PeerToPeerReviewPresenter {
    /**
     * Holds the payment subscription made in submit, so it can be disposed together with any
     * others the presenter adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * Fills the view from the current model. The amount string is parsed with the locale's decimal
     * and grouping separators and turned back into a plain decimal string before formatCurrency
     * receives it, so the formatter never sees locale-specific separators.
     */
    override fun start() {
        val model = peerToPeerService.retrieveModel()
        val amount = BigDecimalLocalisedCreator(
            localeService.getMonetaryDecimalSeparator(),
            localeService.getGroupingSeparator()
        ).parseLocalised(model.amount).toString()

        view?.showClient(clientService.retrieveModel())
        view?.showRecipientName(model.recipientName)
        view?.showRecipientEmail(model.recipientEmail)
        view?.showCurrency(model.currency)
        view?.showAmount(
            amount.formatCurrency(
                model.currency,
                currencyService.isGold(model.currency),
                currencyService.isGold(model.currency)
            )
        )
        view?.showApproxAmount(model.approxAmount)
        view?.showMessage(model.message)
        view?.showLimitsMessage(model.limitsMessage)
    }

    /**
     * Progress is shown before the request is built. A NetworkUnavailableException thrown
     * synchronously by sendPayment is caught here and hides progress again. Errors delivered
     * asynchronously go to handlePaymentError instead.
     */
    override fun submit() {
        view?.showProgress()
        val model = buildPaymentRequest(peerToPeerService.retrieveModel())
        try {
            disposables.add(
                remoteService.sendPayment(model)
                    .subscribe({ handlePaymentSuccess(it) }, { handlePaymentError(it) })
            )
        } catch (exception: NetworkUnavailableException) {
            view?.hideProgress()
            // Analytics gets the screen name, no error code, and a resource id for the error text.
            analyticsService.trackError(SCREEN_NAME, null, 2131886258)
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Uses the same locale-aware parsing as start, so the amount sent matches the value the user
     * reviewed before display formatting. The currency is sent as its code rather than the object.
     */
    private fun buildPaymentRequest(model: PeerToPeerModel): PeerToPeerPaymentRequest {
        return PeerToPeerPaymentRequest(
            model.recipientName,
            model.recipientEmail,
            model.currency.getCode(),
            BigDecimalLocalisedCreator(
                localeService.getMonetaryDecimalSeparator(),
                localeService.getGroupingSeparator()
            ).parseLocalised(model.amount).toString(),
            model.message
        )
    }

    /**
     * Progress is shown again here rather than hidden, and the user is moved on to P2P complete.
     */
    private fun handlePaymentSuccess(response: SuccessResponse) {
        view?.showProgress()
        // The message is built but not logged
        "Payment succeeded, ${response.result}"
        navigation.showPeerToPeerComplete()
    }

    @Throws(IOException::class)
    private fun handlePaymentError(error: Throwable) {
        // Progress is hidden first on every error path. Only errors[0] from the handler's result
        // picks the branch, and any later entries are ignored.
        view?.hideProgress()
        errorHandlerService.processApiError(error, view, SCREEN_NAME).let { errors ->
            when (val err = errors[0]) {
                is ErrorV2.DataError -> "Error data: ${(errors[0] as ErrorV2.DataError).fieldErrors}"
                    .logDebug("PeerToPeerReviewPresenterImpl")
                is ErrorV2.InsufficientFundsError -> {
                    // Insufficient funds is tracked with code 5001 before the user is sent to
                    // the insufficient-funds screen.
                    analyticsService.trackError(SCREEN_NAME, 5001, R.string.error_title_insufficient_funds)
                    navigation.showPeerToPeerInsufficientFunds()
                }

                is ErrorV2.PeerToPeerError -> {
                    // The server's code is passed on, and a null message becomes an empty string.
                    navigation.showPeerToPeerGeneralError(
                        err.errorCode,
                        err.errorMessage ?: ""
                    )
                }

                else -> navigation.showPeerToPeerGeneralError(0, "")
            }
        }
    }

    companion object {
        /**
         * Used as the screen name both for analytics and for the error handler.
         */
        private const val SCREEN_NAME = "p2p"
    }
}
