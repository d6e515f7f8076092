/*
 * Turns failed network calls into UI reactions. Every method hides both loading screens and reads
 * the error code from throwable.processHttpError(), which yields a pair or null. A missing pair, a
 * missing code and an unmapped code all reach the branching as null through the safe-call chain.
 * The handleX methods that return a value only map the code to a feature enum, leaving the
 * reaction to the caller or the matching showX method. The others mostly record an analytics event
 * and then navigate, show a dialog or alert, or invoke a caller-supplied lambda. closeAction and
 * restartAction are shared by the alerts.
 */
package com.calvetia.calvetia.errorhandler

import com.calvetia.calvetia.AccountsError
import com.calvetia.calvetia.FeeError
import com.calvetia.calvetia.GlintErrorCode
import com.calvetia.calvetia.LoginError
import com.calvetia.calvetia.ProfileDetailsError
import com.calvetia.calvetia.R
import com.calvetia.calvetia.RegisterDeviceError
import com.calvetia.calvetia.StripeChargeCardError
import com.calvetia.calvetia.UpdateProfileDetailsError
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.extension.logError
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.login.emailpass.LoginEmailPassController
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.remote.model.ErrorResponseDataModel
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.initialisation.RedirectServiceDialogCallback
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.toAccountsError
import com.calvetia.calvetia.toAuthenticateError
import com.calvetia.calvetia.toFeeError
import com.calvetia.calvetia.toLoginError
import com.calvetia.calvetia.toProfileDetailsError
import com.calvetia.calvetia.toRegisterDeviceError
import com.calvetia.calvetia.toStripeChargeCardErrorType
import com.calvetia.calvetia.toUpdateProfileDetailsError
import com.calvetia.calvetia.util.PasscodeSource
import com.google.gson.Gson

class ErrorHandlerServiceImpl(
    private val dialog: DialogService,
    private val navigation: RootNavigationService,
    private val alertsService: AlertsService,
    private val toastsService: ToastsService,
    private val loginEmailPassErrorService: LoginEmailPassErrorService,
    private val redirectService: RedirectService,
    private val topLoadingService: LoadingScreenService,
    private val dashboardLoadingService: LoadingScreenService,
    private val analyticsService: AnalyticsService,
) : ErrorHandlerService {

    /**
     * Used as the close action of the alerts below; invoking it ends the process through
     * System.exit.
     */
    private val closeAction = ExitApplicationAction
    /**
     * Used as the restart action of the same alerts; it goes to logout with showLogout(false),
     * whereas the session-invalid branches below call showLogout(true).
     */
    private val restartAction = { navigation.showLogout(false) }

    /**
     * Hides both loading screens so a dialog or navigation is not covered by a spinner.
     */
    private fun hideLoadingScreens() {
        topLoadingService.hideLoadingScreen(true)
        dashboardLoadingService.hideLoadingScreen(true)
    }

    /**
     * showDialogCallback and showFallbackDialog show the same server-unavailable dialog. Branches
     * for a recognised code use the first, and the null or else branches use the second.
     */
    private fun showDialogCallback(callback: SingleButtonDialogCallback?) {
        dialog.showServerUnavailable(callback)
    }

    private fun showFallbackDialog(callback: SingleButtonDialogCallback?) {
        dialog.showServerUnavailable(callback)
    }

    // Handlers to manage error with specific actions
    override fun handleStripeChargeCardError(throwable: Throwable): StripeChargeCardError? {
        // Returns null when processHttpError yields no pair, so the caller gets no
        // StripeChargeCardError at all.
        hideLoadingScreens()
        val (errorCode, json) = throwable.processHttpError() ?: return null
        // The second element of the pair is parsed as an ErrorResponseDataModel body, and its
        // data.failureMessage becomes the message. The code is mapped separately, so a null code
        // still produces an error with a null type but carrying the server message.
        val message = Gson().fromJson(json, ErrorResponseDataModel::class.java).data.failureMessage
        val type = errorCode?.toStripeChargeCardErrorType()
        return StripeChargeCardError(type, message)
    }

    /**
     * Returns true when the code matched one of the four cases below, so the caller can stop
     * there. It returns false for any other code, including a throwable with no pair, and the
     * caller must then react itself. Loading screens are hidden in both cases.
     */
    override fun handleGeneralError(throwable: Throwable, originFeature: String?): Boolean {
        val errorCode = throwable.processHttpError()?.first?.toAuthenticateError()
        hideLoadingScreens()
        when (errorCode) {
            GlintErrorCode.BLOCKED_ACCOUNT -> {
                // Analytics gets the feature "unknown" when the caller passed no originFeature.
                analyticsService.trackError(
                    feature = originFeature ?: "unknown",
                    code = 4001,
                    messageResourceId = R.string.title_address
                )
                navigation.showBlockedAccount()
            }
            GlintErrorCode.NOT_AUTHENTICATED -> {
                analyticsService.trackError(
                    feature = originFeature ?: "unknown",
                    code = 2005,
                    messageResourceId = R.string.alert_messages_nicknameTitle
                )
                navigation.showEnterPasscode(true, true)
            }
            GlintErrorCode.SESSION_TOKEN_INVALID -> navigation.showLogout(true)
            // A server-internal error is only logged, with nothing shown, yet it still counts as
            // handled and returns true.
            GlintErrorCode.SERVER_INTERNAL_ERROR -> logError(
                message = "Server error",
                tag = "Service",
                throwable = throwable
            )
            else -> return false
        }
        return true
    }

    /**
     * Outcomes that need screen-specific UI go to the caller's lambdas, and the rest navigate from
     * here. Any other code, including a throwable with no HTTP pair, records an analytics event
     * without a code and shows the fallback dialog with the given callback.
     */
    override fun handlePasscodeError(
        throwable: Throwable,
        passcode: String,
        tag: String,
        callback: SingleButtonDialogCallback?,
        incorrectPasscode: () -> Unit,
        deviceNotRegistered: () -> Unit,
        termsUpdated: () -> Unit,
    ) {
        hideLoadingScreens()
        val errorCode = throwable.processHttpError()?.first
        when (errorCode) {
            // The entered passcode is handed on to the SMS entry screen, tagged with
            // PasscodeSource.LOGIN.
            GlintErrorCode.DEVICE_NOT_VALIDATED -> navigation.showEnterSms(
                passcode, PasscodeSource.LOGIN
            )
            GlintErrorCode.BLOCKED_ACCOUNT -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 4001,
                    messageResourceId = R.string.title_address
                )
                navigation.showBlockedAccount()
            }
            GlintErrorCode.DEVICE_NOT_REGISTERED -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 2001,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                deviceNotRegistered()
            }
            // INCORRECT_PASSCODE and INCORRECT_CREDENTIALS both end in the same incorrectPasscode
            // lambda. Only their analytics codes differ, 3012 versus 3005.
            GlintErrorCode.INCORRECT_PASSCODE -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 3012,
                    messageResourceId = null,
                )
                incorrectPasscode()
            }
            GlintErrorCode.INCORRECT_CREDENTIALS -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 3005,
                    messageResourceId = null,
                )
                incorrectPasscode()
            }
            GlintErrorCode.PENDING_KYC -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 4004,
                    messageResourceId = R.string.inst_auth_hub_complete_profile_title,
                )
                navigation.showManualKyc()
            }
            GlintErrorCode.REJECTED_KYC -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 4005,
                    messageResourceId = R.string.reg_title_kycFailed,
                )
                navigation.showRejectedKyc()
            }
            GlintErrorCode.TERMS_AND_CONDITIONS_UPDATED -> termsUpdated()
            else -> {
                analyticsService.trackError(
                    feature = "login",
                    code = null,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showFallbackDialog(callback)
            }
        }
    }

    /**
     * Only maps the code. A null result means there was no pair, no code, or a code that
     * toProfileDetailsError does not map.
     */
    override fun handleProfileDetailsError(throwable: Throwable): ProfileDetailsError? {
        hideLoadingScreens()
        return throwable.processHttpError()?.first?.toProfileDetailsError()
    }

    /**
     * The when subject is the mapped RegisterDeviceError or null. Null covers a throwable with no
     * pair or code as well as an unmapped code, and it ends in the fallback dialog. tag is used
     * only as the log tag of the two logged branches.
     */
    override fun handleRegisterDeviceError(
        throwable: Throwable,
        tag: String,
        callback: SingleButtonDialogCallback?,
    ) {
        hideLoadingScreens()
        when (throwable.processHttpError()?.first?.toRegisterDeviceError()) {
            RegisterDeviceError.DEVICE_ALREADY_REGISTERED -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 2002,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showDialogCallback(callback)
            }
            RegisterDeviceError.USER_NOT_LOGGED_IN -> {
                // This case and UNABLE_TO_SEND_SMS are also written to the log under the caller's
                // tag, then tracked and shown like DEVICE_ALREADY_REGISTERED.
                logError(
                    message = "userNotLogged in directly after log in call",
                    tag = tag,
                    throwable = throwable
                )
                analyticsService.trackError(
                    feature = "login",
                    code = 2004,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showDialogCallback(callback)
            }
            RegisterDeviceError.BLOCKED_ACCOUNT -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 4001,
                    messageResourceId = R.string.title_address
                )
                navigation.showBlockedAccount()
            }
            RegisterDeviceError.UNABLE_TO_SEND_SMS -> {
                logError(
                    message = "unableToSendSms should not be possible",
                    tag = tag,
                    throwable = throwable
                )
                analyticsService.trackError(
                    feature = "login",
                    code = 5000,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showDialogCallback(callback)
            }
            null -> {
                analyticsService.trackError(
                    feature = "login",
                    code = null,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showFallbackDialog(callback)
            }
        }

    }

    /**
     * Follows the same mapping-only shape as handleProfileDetailsError, using
     * toUpdateProfileDetailsError.
     */
    override fun handleUpdateProfileDetailsError(throwable: Throwable): UpdateProfileDetailsError? {
        hideLoadingScreens()
        return throwable.processHttpError()?.first?.toUpdateProfileDetailsError()
    }

    /**
     * Only maps the code; the result can be passed to showAccountsError for the on-screen
     * reaction.
     */
    override fun handleAccountsError(throwable: Throwable): AccountsError? {
        hideLoadingScreens()
        return throwable.processHttpError()?.first?.toAccountsError()
    }

    /**
     * Takes handleAccountsError's result directly. A null, as returned for a throwable without a
     * mapped code, falls into the else branch. That branch shows the session-expired alert, whose
     * buttons exit the app or go to logout.
     */
    override fun showAccountsError(error: AccountsError?) {
        hideLoadingScreens()
        when (error) {
            AccountsError.NOT_AUTHENTICATED -> {
                analyticsService.trackError(
                    feature = "exchange",
                    code = 2005,
                    messageResourceId = R.string.alert_messages_balanceTitle,
                )
                toastsService.showNotAuthenticatedToast()
                navigation.showLogout(true)
            }
            AccountsError.BLOCKED_ACCOUNT -> {
                analyticsService.trackError(
                    feature = "exchange",
                    code = 4001,
                    messageResourceId = R.string.title_address
                )
                navigation.showBlockedAccount()
            }
            else -> {
                analyticsService.trackError(
                    feature = "exchange",
                    code = null,
                    messageResourceId = 2131886274
                )
                alertsService.showSessionExpiredAlert(
                    closeCallback = closeAction,
                    restartCallback = restartAction
                )
            }
        }
    }

    /**
     * Handles a failed login that may call for a redirect. Each recognised code records analytics
     * under "login" and reacts here. The caller's redirectCallback is used only in the REDIRECT
     * branch.
     */
    override fun handleLoginRedirectError(
        throwable: Throwable,
        callback: RedirectServiceDialogCallback?,
        redirectCallback: () -> Unit,
    ) {
        hideLoadingScreens()
        val throwableDetails = throwable.processHttpError()
        when (throwableDetails?.first?.toLoginError()) {
            LoginError.REDIRECT -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 7000,
                    messageResourceId = null,
                )
                // throwableDetails cannot be null here, because a null pair makes the when subject
                // null and selects the null branch. Its second element is passed as newUrl, and
                // redirectCallback is handed to redirectService as its successCallback.
                redirectService.processWithRedirect(
                    dialogService = dialog,
                    newUrl = throwableDetails!!.second,
                    doubleButtonDialogCallback = callback,
                    successCallback = redirectCallback,
                )
            }
            LoginError.DEVICE_ALREADY_REGISTERED -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 2002,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showDialogCallback(callback)
            }
            LoginError.INCORRECT_CREDENTIALS -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 3005,
                    messageResourceId = R.string.reg_emailNotRegistered
                )
                // The invalid-email flag is set on the shared LoginEmailPassErrorService before
                // navigating back, so it is already in place when the email/password screen shows
                // again.
                loginEmailPassErrorService.setEmailInvalid(true)
                // The result is discarded; this pops back to the email/password login screen.
                navigation.popToTag(LoginEmailPassController.tag)
            }
            LoginError.BLOCKED_ACCOUNT -> {
                analyticsService.trackError(
                    feature = "login",
                    code = 4001,
                    messageResourceId = R.string.title_address
                )
                navigation.showBlockedAccount()
            }
            // Null also covers a throwable without an HTTP pair or with a code that toLoginError
            // does not map.
            null -> {
                analyticsService.trackError(
                    feature = "login",
                    code = null,
                    messageResourceId = R.string.dialog_deviceNotRegisteredMessage,
                )
                showFallbackDialog(callback)
            }
        }
    }

    /**
     * Takes handleFeeError's result. NOT_AUTHENTICATED, INVALID_CURRENCY and INVALID_DATA share
     * one restart alert, and the inner when chooses only the analytics code. For example,
     * INVALID_CURRENCY records code 3011 under R.string.alert_messages_feeTitle and then shows the
     * restart alert. Null and any other value end in the session-expired alert.
     */
    override fun showFeeError(feeError: FeeError?) {
        hideLoadingScreens()
        when (feeError) {
            FeeError.NOT_AUTHENTICATED,
            FeeError.INVALID_CURRENCY,
            FeeError.INVALID_DATA -> {
                val code = when (feeError) {
                    FeeError.NOT_AUTHENTICATED -> 2005
                    FeeError.INVALID_CURRENCY -> 3011
                    FeeError.INVALID_DATA -> 1001
                    else -> null
                }
                analyticsService.trackError(
                    feature = "transactions",
                    code = code,
                    messageResourceId = R.string.alert_messages_feeTitle,
                )
                alertsService.showRestartAlert(closeCallback = closeAction, restartCallback = restartAction)
            }
            FeeError.BLOCKED_ACCOUNT -> {
                analyticsService.trackError(
                    feature = "transactions",
                    code = 4001,
                    messageResourceId = R.string.title_address
                )
                navigation.showBlockedAccount()
            }
            // An invalid session token goes straight to logout with showLogout(true), with no
            // alert first.
            FeeError.SESSION_TOKEN_INVALID -> {
                analyticsService.trackError(
                    feature = "transactions",
                    code = 1002,
                    messageResourceId = null
                )
                navigation.showLogout(true)
            }
            else -> {
                analyticsService.trackError(
                    feature = "transactions",
                    code = null,
                    messageResourceId = 2131886274
                )
                alertsService.showSessionExpiredAlert(closeCallback = closeAction, restartCallback = restartAction)
            }
        }
    }

    /**
     * Only maps the code; the matching reaction is in showFeeError.
     */
    override fun handleFeeError(throwable: Throwable): FeeError? {
        hideLoadingScreens()
        return throwable.processHttpError()?.first?.toFeeError()
    }
}
