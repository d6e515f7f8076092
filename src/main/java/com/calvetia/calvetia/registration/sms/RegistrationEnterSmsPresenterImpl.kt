/*
 * Specialises the shared SMS-entry presenter for registration by replacing device validation. It
 * confirms the device with the passkey and the entered code. It then either completes registration
 * and moves on, or turns the failure into an inline message, a blocked-account screen, a general
 * error or a server-unavailable dialog. Inherited state such as the code, the disposables and the
 * current endpoint attempt is used directly, and the view is read through its own reference.
 */
package com.calvetia.calvetia.registration.sms

import com.calvetia.calvetia.SmsValidationError
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.errorhandler.ErrorHandlerService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.SuccessResponse
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.sms.EnterSmsPresenterImpl
import com.calvetia.calvetia.sms.EnterSmsView
import com.calvetia.calvetia.useracquisition.UserAcquisitionService
import com.calvetia.calvetia.util.PasscodeSource
import com.calvetia.calvetia.toSmsValidationError
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RegistrationEnterSmsPresenterImpl(
    view: EnterSmsView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val activityService: ActivityService,
    private val passkey: String,
    passcodeSource: PasscodeSource?,
    topLoadingScreenService: LoadingScreenService,
    dashboardLoadingScreenService: LoadingScreenService,
    private val errorHandlerService: ErrorHandlerService,
    private val userAquisitionService: UserAcquisitionService,
    private val analyticsService: AnalyticsService
) : EnterSmsPresenterImpl(
    view,
    navigation,
    remote,
    dialogService,
    passkey,
    passcodeSource,
    topLoadingScreenService,
    dashboardLoadingScreenService,
    userAquisitionService,
    analyticsService
) {
    /**
     * Refers to the same view passed to the base constructor; every view call here goes through it
     * and is skipped when it is null.
     */
    private var view2: EnterSmsView? = view

    override fun validateDevice() {
        (view2)?.showLoading()
        try {
            currentEndpointAttempt = CurrentEndpointAttempt.VALIDATE_DEVICE
            disposables.add(
                remote.confirmDevice(passkey, smsCode)
                    .subscribe(::onSmsVerified, ::handleSmsError)
            )
        } catch (e: NetworkUnavailableException) {
            // Thrown by the call itself, so no subscription is added in that case.
            dialogService.showNetworkUnavailable(view2)
        }
    }

    private fun onSmsVerified(successResponse: SuccessResponse) {
        // Order matters: registration is marked complete and the activity activated before moving
        // to the verify-later screen.
        userAquisitionService.completeRegistration()
        activityService.activate()
        (view2)?.showCodeResent()
        navigation.showVerifyLater()
    }

    private fun handleSmsError(t: Throwable) {
        (view2)?.showCodeResent()
        // handleValidationError returns Unit, so the elvis branch runs only when no
        // SmsValidationError is derived from the HTTP error; validation errors outside the three
        // handled below produce no action and never reach the general handler.
        try {
            // Known OTP errors are shown inline, everything else goes to the general handler
            t.processHttpError()?.first
                ?.toSmsValidationError()
                ?.let { handleValidationError(it) }
                ?: errorHandlerService.handleGeneralError(t, "registration")
        } catch (e: Exception) {
            // Only exceptions thrown out of the handlers land here: host-lookup and timeout
            // failures show a server-unavailable dialog, and any other is rethrown.
            when (e) {
                is UnknownHostException, is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view2)
                }
                else -> throw e
            }
        }
    }

    private fun handleValidationError(validationError: SmsValidationError) {
        // Example: OTP_TRIES_EXCEEDED shows the tries-exceeded message on the view, while
        // BLOCKED_ACCOUNT changes screen even when the view is null.
        when (validationError) {
            SmsValidationError.INVALID_OTP_CODE -> (view2)?.showInvalidCode()
            SmsValidationError.OTP_TRIES_EXCEEDED -> (view2)?.showTriesExceeded()
            // A blocked account is routed to the blocked-account screen instead of an inline
            // message.
            SmsValidationError.BLOCKED_ACCOUNT -> navigation.showBlockedAccount()
            else -> Unit
        }
    }

    companion object
}
