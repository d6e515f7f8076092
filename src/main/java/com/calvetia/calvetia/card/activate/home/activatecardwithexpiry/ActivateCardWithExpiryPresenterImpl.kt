/*
 * Drives a card-activation screen where the user types an expiry date as MM/YYYY and a
 * four-character security code. The view reports each edit through onExpiryDateChanged and
 * onLast4digitsChanged, which store the raw text and recompute whether submit is enabled.
 * onActivateClicked checks the expiry against currentCalendar and, unless it is in the past,
 * activateCard shows the loading screen and sends the request. Success goes to onActivated and
 * failure to handleError; each hides the loading screen, then navigates or shows an error. destroy
 * should come last: it drops the view and disposes pending requests.
 */
package com.calvetia.calvetia.card.activate.home.activatecardwithexpiry

import com.calvetia.calvetia.ActivatePaymentInstrumentError
import com.calvetia.calvetia.toActivatePaymentInstrumentError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.card.ActivateCardResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.useracquisition.UserAcquisitionService
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

class ActivateCardWithExpiryPresenterImpl(
    view: ActivateCardWithExpiryView?,
    private val remoteService: RemoteService,
    private val paymentInstrumentResponse: PaymentInstrumentResponse,
    private val currentCalendar: Calendar,
    private val loadingScreenService: LoadingScreenService,
    private val navigation: RootNavigationService,
    private val toastService: ToastsService,
    private val dialogService: DialogService,
    private val paymentInstrumentService: PaymentInstrumentService,
    private val userAquisitionService: UserAcquisitionService,
    private val analyticsService: AnalyticsService
) : ActivateCardWithExpiryPresenter {

    private val expiryPattern = "dd/dddd".toRegex()
    private val cvvLength = 4
    private val expiryLength = 7

    /**
     * Kept as a var so destroy can null it; every use goes through ?. so callbacks arriving after
     * destroy touch no view.
     */
    private var view: ActivateCardWithExpiryView? = view
    private val disposables = CompositeDisposable()

    /**
     * Raw text from the view with no format checks; both start empty, so the first
     * updateSubmitState in onAttach disables submit.
     */
    private var expiryDate = ""
    private var securityCode = ""

    /**
     * Completeness is by length only: "12ab" counts as a complete code and "09-2027" as a complete
     * expiry; the month range is checked separately in isExpiryValid.
     */
    private val isCvvComplete: Boolean
        get() = securityCode.length == cvvLength

    private val isExpiryComplete: Boolean
        get() = expiryDate.length == expiryLength

    /**
     * Hides the loading screen before anything else, so it is gone even when the exception is
     * rethrown below. The throwable is then mapped through processHttpError to an
     * ActivatePaymentInstrumentError, and each case gets its own tracked code and UI reaction.
     */
    private fun handleError(throwable: Throwable) {
        loadingScreenService.hideLoadingScreen()
        try {
            val error = throwable.processHttpError()?.first?.toActivatePaymentInstrumentError()
            // A failure that maps to no known error is tracked with no code and shown as server
            // unavailable.
            if (error == null) {
                analyticsService.trackError(
                    feature = "card",
                    code = null,
                    messageResourceId = 2131886260
                )
                dialogService.showServerUnavailable(view)
            } else {
                when (error) {
                    ActivatePaymentInstrumentError.NOT_AUTHENTICATED -> {
                        analyticsService.trackError(
                            feature = "card",
                            code = 2005,
                            messageResourceId = 2131886125
                        )
                        toastService.showToast2131886125()
                        navigation.showLogout(true)
                    }
                    ActivatePaymentInstrumentError.INVALID_PAYMENT_INSTRUMENT -> {
                        analyticsService.trackError(
                            feature = "card",
                            code = 3014,
                            messageResourceId = 2131886260
                        )
                        dialogService.showServerUnavailable(view)
                    }
                    ActivatePaymentInstrumentError.UNABLE_TO_ACTIVATE,
                    ActivatePaymentInstrumentError.INVALID_ACTIVATION_CODE,
                    ActivatePaymentInstrumentError.INVALID_DATA -> {
                        // These three cases share the activation-error display and message id but
                        // keep distinct tracked codes; for example, INVALID_ACTIVATION_CODE is
                        // tracked as 3016. The else branch cannot be reached inside this case.
                        val error = when (error) {
                            ActivatePaymentInstrumentError.UNABLE_TO_ACTIVATE -> 3015
                            ActivatePaymentInstrumentError.INVALID_ACTIVATION_CODE -> 3016
                            ActivatePaymentInstrumentError.INVALID_DATA -> 1001
                            else -> null
                        }
                        analyticsService.trackError(
                            feature = "card",
                            code = error,
                            messageResourceId = 2131886433
                        )
                        view?.showActivationError()
                    }
                    ActivatePaymentInstrumentError.ACTIVATION_TRIES_EXCEEDED -> {
                        analyticsService.trackError(
                            feature = "card",
                            code = 3017,
                            messageResourceId = 2131886483
                        )
                        navigation.showCardTriesExceeded()
                    }
                    ActivatePaymentInstrumentError.BLOCKED_ACCOUNT -> {
                        analyticsService.trackError(
                            feature = "card",
                            code = 4001,
                            messageResourceId = 2131886411
                        )
                        navigation.showBlockedAccount()
                    }
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            // Only host-lookup and timeout exceptions raised inside the try become the
            // server-unavailable dialog; any other exception is rethrown.
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    analyticsService.trackError(
                        feature = "card", code = null, messageResourceId = 2131886260
                    )
                    dialogService.showServerUnavailable(view)
                }
                else -> throw e
            }
        }
    }

    /**
     * Success path: the alert for this instrument is acknowledged and the card activation is
     * reported to userAquisitionService before any navigation.
     */
    private fun onActivated(response: ActivateCardResponse) {
        paymentInstrumentService.acknowledgeAlert(paymentInstrumentResponse)
        loadingScreenService.hideLoadingScreen()
        userAquisitionService.activateCard()

        // When showing the PIN is allowed, the PIN from the activation response is passed on;
        // otherwise the user goes straight to the activation-PIN-requested screen.
        if (paymentInstrumentResponse.info.showPinAllowed) {
            navigateToPin(response.data.pin)
        } else {
            navigation.showActivationPinRequested(paymentInstrumentResponse.info.currency)
        }
    }

    /**
     * Always offers a retry on the PIN screen and carries the instrument's currency along with the
     * PIN.
     */
    private fun navigateToPin(pinCode: String) {
        navigation.showProvidePin(
            pinCode = pinCode,
            currency = paymentInstrumentResponse.info.currency,
            showRetry = true
        )
    }

    // Expiry

    private fun showInvalidExpiry() {
        view?.showExpiryError()
    }

    // ActivateCardWithExpiryPresenter

    override fun onAttach() {
        // Fills the static card details, then sets the initial submit state from whatever has been
        // typed so far.
        view?.showMaskedPan(paymentInstrumentResponse.info.maskedPan)
        view?.showValidFrom(paymentInstrumentResponse.info.validFrom)

        updateSubmitState()
    }

    /**
     * Each edit clears any shown error, so an old error never sits next to new input.
     */
    override fun onLast4digitsChanged(digits: String) {
        view?.clearErrors()
        securityCode = digits
        updateSubmitState()
    }

    override fun onActivateClicked() {
        // Copied to a local val because a property with a custom getter cannot be smart-cast; the
        // null check then makes expiryYear a plain Int below.
        val expiryYear = expiryYear
        if (expiryYear == null || !isExpiryValid) {
            showInvalidExpiry()
            return
        }

        val currentYear = currentCalendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so April gives 3; adding 1 lines it up with the typed
        // month, which runs from 1 to 12.
        val currentMonth = currentCalendar.get(Calendar.MONTH) + 1

        // The month matters only when the years are equal. With current month 4, "03/<current
        // year>" is rejected and "04/<current year>" activates, so the current month still counts
        // as valid.
        if (expiryYear > currentYear) {
            activateCard()
        } else if (expiryYear < currentYear) {
            showInvalidExpiry()
        } else {
            // If current year let invalid month default to failed month check
            val expiryMonth = expiryMonth ?: 13

            if (expiryMonth < currentMonth) {
                showInvalidExpiry()
            } else {
                activateCard()
            }
        }
    }

    override fun onExpiryDateChanged(expiryDate: String) {
        view?.clearErrors()
        this.expiryDate = expiryDate

        updateSubmitState()
    }

    /**
     * Cancels any in-flight activation so onActivated and handleError will not run after teardown.
     */
    override fun destroy() {
        view = null
        disposables.dispose()
    }

    // Internal

    val expiryMonth: Int?
        get() = expiryDate.substring(0, 2).toIntOrNull()

    /**
     * Reads everything after the slash, so "09/2027" gives 2027; a short string would make
     * substring throw, and onActivateClicked calls this before the length check.
     */
    val expiryYear: Int?
        get() = expiryDate.substring(3).toIntOrNull()

    /**
     * Requires exactly seven characters and a first pair that parses to 1..12; "13/2027" and
     * "ab/2027" both fail. The slash position and the year digits are not checked here.
     */
    val isExpiryValid: Boolean
        get() {
            val length = expiryDate.length
            if (length != expiryLength) {
                return false
            }
            val month = expiryDate.substring(0, 2).toIntOrNull()
            return month != null  && month in 1..12
        }

    fun activateCard() {
        loadingScreenService.showLoadingScreen()
        // The month is sent as the two typed characters, so "09" keeps its leading zero, while the
        // year is re-formatted from the parsed Int.
        val expiryMonth = expiryDate.substring(0, 2)
        val disposable = remoteService.activateCard(
            uuid = paymentInstrumentResponse.id,
            pin = securityCode,
            expiryMonth = expiryMonth,
            expiryYear = expiryYear.toString()
        )
            .subscribe(
                this::onActivated,
                this::handleError
            )
        // Tracked so destroy can dispose it.
        disposables.add(disposable)
    }

    /**
     * Submit is enabled only when both inputs have their full length, for example "09/2027" and
     * "1234"; any shorter input disables it again.
     */
    fun updateSubmitState() {
        if (isExpiryComplete && isCvvComplete) {
            view?.enableSubmit()
        } else {
            view?.disableSubmit()
        }
    }
}
