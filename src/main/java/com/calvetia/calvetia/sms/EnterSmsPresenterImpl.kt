/*
 * Drives the SMS verification screen. The view calls verifyCode or resendCode, which start a
 * validate or resend request through the remote service and record which endpoint was tried.
 * RxJava subscribers handle the replies: error codes become view messages, navigation or dialogs,
 * and a successful validation leads to passcode entry or the verify-later screen. Every
 * subscription goes into one CompositeDisposable, which destroy clears before dropping the view;
 * after that, view calls do nothing. confirm replays the last recorded endpoint.
 */
package com.calvetia.calvetia.sms

import com.calvetia.calvetia.ResendSmsCodeError
import com.calvetia.calvetia.SmsValidationError
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.customersupport.CustomerSupportController
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.toResendSmsCodeError
import com.calvetia.calvetia.toSmsValidationError
import com.calvetia.calvetia.useracquisition.UserAcquisitionService
import com.calvetia.calvetia.util.PasscodeSource
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * view is a nullable var because destroy sets it to null, so every view call uses a safe call.
 */
open class EnterSmsPresenterImpl(
    private var view: EnterSmsView?,
    private val navigation: RootNavigationService,
    private val remoteService: RemoteService,
    private val dialogService: DialogService,
    private val passcode: String?,
    private val passcodeSource: PasscodeSource?,
    private val topLoadingScreenService: LoadingScreenService,
    private val dashboardLoadingScreenService: LoadingScreenService,
    private val userAcquisitionService: UserAcquisitionService,
    private val analyticsService: AnalyticsService
) : EnterSmsPresenter {

    companion object {
        private val TAG: String = EnterSmsPresenterImpl::class.java.simpleName
    }
    /**
     * Holds every request subscription; clearing it in destroy disposes pending requests so their
     * callbacks no longer run.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the last code given to verifyCode. It starts empty, so a validateDevice call made
     * before any verifyCode sends an empty code.
     */
    protected var smsCode: String = ""
        private set
    /**
     * Set only when a request starts, so confirm before any validate or resend call throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var currentEndpointAttempt: CurrentEndpointAttempt

    /**
     * Hides both the top-level and dashboard loading screens whenever the view attaches. The login
     * prompt appears only for the LOGIN source.
     */
    override fun attach() {
        topLoadingScreenService.hideLoadingScreen()
        dashboardLoadingScreenService.hideLoadingScreen()
        if (passcodeSource == PasscodeSource.LOGIN) {
            view?.showLoginPrompt()
        }
    }

    override fun canGoBack(): Boolean {
        return true
    }

    /**
     * Logs the same CLIENT_SUPPORT_CLICK event used at the resend limit, then retries whichever
     * request last started. A validate retry reuses the stored smsCode.
     */
    override fun confirm() {
        analyticsService.logEvent(
            AnalyticsEvent.CLIENT_SUPPORT_CLICK,
            "from" to "resend_sms"
        )
        when (currentEndpointAttempt) {
            CurrentEndpointAttempt.VALIDATE_DEVICE -> this.validateDevice()
            CurrentEndpointAttempt.RESEND_SMS -> this.resendSms()
        }
    }

    override fun dismiss() {
        view?.clearInput()
    }

    /**
     * Subscriptions are cleared first, then the view is dropped, so later calls that reach the
     * view have no effect.
     */
    override fun destroy() {
        disposables.clear()
        view = null
    }

    private fun goToPasscode(passcode: String, passcodeSource: PasscodeSource) {
        navigation.showAuthenticate(passcode, passcodeSource, null, null, false)
    }

    private fun resendSms() {
        // Only a NetworkUnavailableException thrown while the request is built or subscribed is
        // caught here. Errors emitted later by the stream go to onResendError.
        try {
            // Recorded before the call so a later confirm repeats this endpoint even if
            // the request throws.
            currentEndpointAttempt = CurrentEndpointAttempt.RESEND_SMS
            disposables.add(
                remoteService.resendDeviceVerification()
                    .subscribe({ onResendSuccess(it) }, { onResendError(it) })
            )
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    private fun onResendSuccess(response: SuccessResponse) {
        view?.showCodeResent()
    }

    private fun onResendError(e: Throwable) {
        try {
            // A null result from processHttpError, or a code with no matching case, falls through
            // to the generic error.
            val errorCode = processHttpError(e)?.first

            when (errorCode?.toResendSmsCodeError()) {
                ResendSmsCodeError.VALIDATION_CODES_EXCEEDED -> {
                    view?.showResendLimit()
                    analyticsService.logEvent(
                        AnalyticsEvent.CLIENT_SUPPORT_CLICK,
                        "from" to "resend_sms"
                    )
                    navigation.navigateToCustomerSupport(
                        CustomerSupportController.MessageType.NUMBER_OF_TRIES_EXCEEDED)
                }
                ResendSmsCodeError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                // Treated as unexpected and logged with the cause, but the user still sees the
                // send error.
                ResendSmsCodeError.UNABLE_TO_SEND_SMS -> {
                    "unableToSendSms should not be possible".logError(
                        TAG,
                        e
                    )
                    view?.showSendError()
                }
                else -> view?.showGenericError()
            }
        } catch (timeOut: Exception) {
            // Only an unknown host or a socket timeout becomes the server-unavailable dialog. Any
            // other exception thrown while mapping the error is rethrown from inside the error
            // callback.
            when (timeOut) {
                is UnknownHostException,
                is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw timeOut
            }
        }
    }

    private fun onValidateSuccess(response: SuccessResponse) {
        // Registration completes for every source except LOGIN, including a null source.
        if (passcodeSource != PasscodeSource.LOGIN) {
            userAcquisitionService.completeRegistration()
        }
        // Passcode entry needs result 0 plus both passcode and source; any other result, or a
        // missing value, shows the verify-later screen instead.
        if (response.result == 0 && passcode != null && passcodeSource != null) {
            goToPasscode(passcode, passcodeSource)
        } else {
            navigation.showVerifyLater()
        }
    }

    private fun onValidateError(e: Throwable) {
        try {
            val errorCode = processHttpError(e)?.first
            // Uses the same mapping shape as onResendError, but with the validation error set. A
            // null or unmatched code shows the generic error.
            when (errorCode?.toSmsValidationError()) {
                SmsValidationError.INVALID_OTP_CODE -> view?.showInvalidCode()
                SmsValidationError.OTP_TRIES_EXCEEDED -> view?.showTriesExceeded()
                SmsValidationError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
                else -> view?.showGenericError()
            }
        } catch (timeOut: Exception) {
            when (timeOut) {
                is UnknownHostException,
                is SocketTimeoutException -> dialogService.showServerUnavailable(view)
                else -> throw timeOut
            }
        }
    }

    override fun resendCode() {
        // Hides and then shows the loading indicator before the resend starts.
        view?.hideLoading()
        view?.showLoading()
        resendSms()
    }

    override fun verifyCode(smsCode: String) {
        // Stored so a retry through confirm re-sends the same code.
        this.smsCode = smsCode
        validateDevice()
    }

    override fun initialize() {
        view?.hideLoading()
    }

    /**
     * Public and open, so subclasses can replace validation. It sends the stored smsCode, and a
     * synchronous NetworkUnavailableException becomes a network dialog.
     */
    open fun validateDevice() {
        view?.showLoading()
        try {
            currentEndpointAttempt = CurrentEndpointAttempt.VALIDATE_DEVICE
            disposables.add(
                remoteService.validateDevice(smsCode)
                    .subscribe({ onValidateSuccess(it) }, { onValidateError(it) })
            )
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    /**
     * Records which request last started; confirm chooses its retry from this value.
     */
    enum class CurrentEndpointAttempt {
        VALIDATE_DEVICE,
        RESEND_SMS
    }
}
