/*
 * Declares the error-handling contract that features call with the Throwable from a failed
 * request. The methods come in two kinds. Those that return a feature error value only classify
 * the failure and leave the reaction to the caller. Those that return nothing react themselves
 * through navigation, dialogs or the lambdas passed in. showAccountsError and showFeeError accept
 * the values that handleAccountsError and handleFeeError return, including null.
 */
package com.calvetia.calvetia.errorhandler

import com.calvetia.calvetia.AccountsError
import com.calvetia.calvetia.FeeError
import com.calvetia.calvetia.ProfileDetailsError
import com.calvetia.calvetia.StripeChargeCardError
import com.calvetia.calvetia.UpdateProfileDetailsError
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.service.initialisation.RedirectServiceDialogCallback
import java.io.IOException

interface ErrorHandlerService {

    @Throws(IOException::class)
    fun handleStripeChargeCardError(throwable: Throwable): StripeChargeCardError?

    fun handleGeneralError(throwable: Throwable, originFeature: String? = null): Boolean

    /**
     * The three lambdas let the caller supply its own reaction for those outcomes, while the other
     * codes are handled inside the implementation.
     */
    @Throws(IOException::class)
    fun handlePasscodeError(
        throwable: Throwable,
        passcode: String,
        tag: String,
        callback: SingleButtonDialogCallback?,
        incorrectPasscode: () -> Unit,
        deviceNotRegistered: () -> Unit,
        termsUpdated: () -> Unit,
    )

    @Throws(IOException::class)
    fun handleProfileDetailsError(throwable: Throwable): ProfileDetailsError?

    @Throws(IOException::class)
    fun handleRegisterDeviceError(
        throwable: Throwable,
        tag: String,
        callback: SingleButtonDialogCallback?,
    )

    @Throws(IOException::class)
    fun handleUpdateProfileDetailsError(throwable: Throwable): UpdateProfileDetailsError?

    @Throws(IOException::class)
    fun handleAccountsError(throwable: Throwable): AccountsError?

    fun showAccountsError(error: AccountsError?)

    @Throws(IOException::class)
    fun handleLoginRedirectError(
        throwable: Throwable,
        callback: RedirectServiceDialogCallback?,
        redirectCallback: () -> Unit,
    )

    fun showFeeError(feeError: FeeError?)

    @Throws(IOException::class)
    fun handleFeeError(throwable: Throwable): FeeError?
}
