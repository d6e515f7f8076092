/*
 * Sends the activation request for a payment instrument and sends the user on according to the
 * outcome. activate shows the loading screen, splits the expiry date on '/' and subscribes to
 * remote.activateCard. It keeps the subscription in a CompositeDisposable so destroy can cancel
 * it. On success, the instrument's alert is acknowledged, the loading screen is hidden, the
 * activation is recorded for user acquisition, and either the PIN screen or the PIN-requested
 * screen opens. On failure, the error is mapped to an activation error code, which picks the
 * analytics event and the next screen or dialog.
 */
package com.calvetia.calvetia.card.activate.activating

import com.calvetia.calvetia.ActivatePaymentInstrumentError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.card.ActivateCardResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toActivatePaymentInstrumentError
import com.calvetia.calvetia.useracquisition.UserAcquisitionService
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The view is nullable and kept in a var so destroy can drop it. Every view call uses a safe call,
 * or passes the possibly null view to the dialog service.
 */
class ActivatingCardPresenterImpl(view: ActivatingCardView?,
                                  private val code: String,
                                  private val paymentInstrument: PaymentInstrumentResponse,
                                  private val expiryDate: String,
                                  private val remote: RemoteService,
                                  private val navigation: RootNavigationService,
                                  private val dialogService: DialogService,
                                  private val userAcquisitionService: UserAcquisitionService,
                                  private val paymentInstrumentService: PaymentInstrumentService,
                                  private val cardScreenService: CardScreensDataService,
                                  private val loadingScreenService: LoadingScreenService,
                                  private val analyticsService: AnalyticsService) : ActivatingCardPresenter {

    private var view: ActivatingCardView? = view

    /**
     * Holds the activation subscription. After destroy has disposed it, RxJava disposes any later
     * add immediately.
     */
    private val disposables = CompositeDisposable()


    override fun activate() {
        // This try only catches a NetworkUnavailableException thrown while the request is built or
        // subscribed. Errors delivered later go to the subscribe error callback instead.
        try {
            loadingScreenService.showLoadingScreen()
            // For an expiry of 12/27 this gives the parts 12 and 27, which become the third and
            // fourth arguments of activateCard.
            val expiry = expiryDate.split("/")
            disposables.add(
                remote.activateCard(paymentInstrument.id, code,expiry[0], expiry[1])
                    .subscribe(
                        { response: ActivateCardResponse -> handleActivationResponse(response)

                        }, { throwable ->
                            try {

                                // The first element of processHttpError's result is mapped to an
                                // ActivatePaymentInstrumentError. A null anywhere in this chain
                                // gives a null errorCode, which the null branch handles.
                                val errorCode = throwable.processHttpError()?.first?.toActivatePaymentInstrumentError()
                                // Each branch logs one analytics error under the card category,
                                // with a numeric code and usually a message resource, and then
                                // picks the next screen or dialog.
                                when (errorCode) {
                                    // Only this branch uses the view's toast, and it shows it
                                    // before calling showLogout(true).
                                    ActivatePaymentInstrumentError.NOT_AUTHENTICATED -> {
                                        analyticsService.trackError(
                                            "card",
                                            2005,
                                            R.string.logged_out_msg)
                                        view?.showToast()
                                        navigation.showLogout(true)
                                    }
                                    /*  The payment instrument provided was invalid */
                                    ActivatePaymentInstrumentError.INVALID_PAYMENT_INSTRUMENT -> {
                                        analyticsService.trackError(
                                            "card",
                                            3014,
                                            R.string.server_unavailable_msg)
                                        // An invalid instrument gets the same server-unavailable
                                        // dialog as an unreadable error code.
                                        dialogService.showServerUnavailable(view)
                                    }
                                    /*  The payment instrument could not be activated with the given data */
                                    ActivatePaymentInstrumentError.UNABLE_TO_ACTIVATE,
                                    ActivatePaymentInstrumentError.INVALID_ACTIVATION_CODE,
                                    ActivatePaymentInstrumentError.INVALID_DATA -> {

                                        // Maps the three re-entry errors to their analytics codes;
                                        // for example, INVALID_ACTIVATION_CODE gives 3016. The
                                        // else arm cannot match inside this branch, but it keeps
                                        // the when exhaustive, which is why the type is Int?.
                                        val analyticsErrorCode: Int? = when(errorCode) {
                                            ActivatePaymentInstrumentError.UNABLE_TO_ACTIVATE -> 3015
                                            ActivatePaymentInstrumentError.INVALID_ACTIVATION_CODE -> 3016
                                            ActivatePaymentInstrumentError.INVALID_DATA -> 1001
                                            else -> null
                                        }
                                        // No message resource is passed here, unlike in the other
                                        // branches.
                                        analyticsService.trackError(
                                            "card",
                                            analyticsErrorCode,
                                            null
                                        )
                                        // Marks activation in progress before returning to the
                                        // activate-with-expiry step so the user can re-enter data.
                                        cardScreenService.startActivation()
                                        navigation.showActivateCardWithExpiry(paymentInstrument)
                                    }


                                    /*  The number of activation tries has exceeded */
                                    ActivatePaymentInstrumentError.ACTIVATION_TRIES_EXCEEDED -> {
                                        analyticsService.trackError(
                                            "card",
                                            3017,
                                            R.string.phone_verification_tries_exceeded_dialog_msg
                                        )
                                        // Exceeding the activation tries leads to a separate
                                        // screen instead of back to data entry.
                                        navigation.showCardTriesExceeded()
                                    }
                                    /*  Account has been locked */
                                    ActivatePaymentInstrumentError.BLOCKED_ACCOUNT -> {
                                        analyticsService.trackError(
                                            "card",
                                            4001,
                                            R.string.yellow_card_blocked_msg
                                        )
                                        navigation.showBlockedAccount()
                                    }
                                    /*  No known error code could be read from the failure */
                                    null -> {
                                        analyticsService.trackError(
                                            "card",
                                            null,
                                            R.string.server_unavailable_msg
                                        )
                                        dialogService.showServerUnavailable(view)
                                    }
                                    else -> view
                                }

                            } catch (exception: Exception) {
                                // Only host lookup failures and socket timeouts thrown during
                                // error handling become the server-unavailable dialog. Any other
                                // exception is rethrown from the error callback.
                                when (exception) {
                                    is UnknownHostException,
                                    is SocketTimeoutException -> {
                                        analyticsService.trackError(
                                            "card",
                                            null,
                                            R.string.server_unavailable_msg
                                        )
                                        dialogService.showServerUnavailable(view)
                                    }
                                    else -> throw exception
                                }

                            }
                        }))
        } catch (e: NetworkUnavailableException) {
            analyticsService.trackError(
                "card",
                null,
                R.string.network_unavailable_msg
            )
            // Hides the loading screen that activate showed, before the network-unavailable dialog
            // appears.
            loadingScreenService.hideLoadingScreen()
            dialogService.showNetworkUnavailable(view)
        }

    }

    /**
     * Runs for each successful response, before navigation. The alert is acknowledged and the
     * loading screen hidden first. The PIN read from the response is used only when showing it is
     * allowed.
     */
    private fun handleActivationResponse(response: ActivateCardResponse) {
        paymentInstrumentService.acknowledgeAlert(paymentInstrument)
        loadingScreenService.hideLoadingScreen()

        userAcquisitionService.activateCard()

        val pinCode = response.data.pin

        // Goes to the PIN screen only when the instrument allows showing the PIN. Otherwise it
        // goes to the activation-PIN-requested screen for the card's currency.
        if (paymentInstrument.info.showPinAllowed) {
            navigateToPinScreen(pinCode)
        } else {
            navigation.showActivationPinRequested(paymentInstrument.info.currency)
        }
    }

    /**
     * Disposing first stops the request's callbacks from reaching navigation or the view. The
     * loading screen is hidden in case a request was still running, and the view reference is
     * dropped last.
     */
    override fun destroy() {
        disposables.dispose()
        loadingScreenService.hideLoadingScreen()
        view = null
    }

    private fun navigateToPinScreen(pinCode: String){
        // Only reached from handleActivationResponse when showPinAllowed is true.
        navigation.showProvidePin(pinCode, paymentInstrument.info.currency, true)
    }
}
