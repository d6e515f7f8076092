/*
 * Implements DialogService by filling in each dialog's texts and routing it to one of three
 * display paths. showSingleButtonDialog builds a GlintErrorDialog, showDoubleButtonDialog builds a
 * platform AlertDialog, and the rate prompt uses RatePromptDialog directly. The GlintErrorDialog
 * and rate prompt paths read the router's activity and skip showing when it is a paused
 * MainActivity, while the AlertDialog path needs only a non-null activity. Several error dialogs
 * first hide both loading screens, and the network dialog wraps its callback so a confirm is held
 * back while the network is down.
 */
package com.calvetia.calvetia.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.App
import com.calvetia.calvetia.R
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.NetworkService
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.string.StringService

class DialogServiceImpl(
    private val router: Router,
    private val stringService: StringService,
    private val dashboardLoadingScreenService: LoadingScreenService,
    private val topLevelLoadingScreenService: LoadingScreenService,
    private val networkService: NetworkService
) : DialogService {

    /**
     * Returns null without a context, which makes showDoubleButtonDialog do nothing when the
     * router has no activity.
     */
    private fun createAlertBuilder(context: Context?): AlertDialog.Builder? = context?.let {
        AlertDialog.Builder(it)
    }

    /**
     * Hiding is skipped only when the activity is a MainActivity reporting isPaused. A null or
     * non-MainActivity activity makes the cast yield null, and null != true is true, so the
     * screens are hidden in that case.
     */
    private fun hideLoadingScreens() {
        if ((router.activity as? MainActivity)?.isPaused != true) {
            topLevelLoadingScreenService.hideLoadingScreen(true)
            dashboardLoadingScreenService.hideLoadingScreen(true)
        }
    }

    override fun showServerUnavailable(callback: SingleButtonDialogCallback?) {
        // Hiding the loading screens first is done only by the server, verification, network and
        // invalid-data dialogs.
        hideLoadingScreens()

        // The numeric argument is passed as customDrawable and replaces the dialog's logo image.
        showSingleButtonDialog(
            App.getContext().getString(R.string.label_retry),
            App.getContext().getString(R.string.dialog_no_server_header),
            App.getContext().getString(R.string.dialog_no_server_message),
            callback,
            2131231373,
            DialogId.SERVER_UNAVAILABLE
        )
    }

    override fun showBiometricsPrompt(callback: DoubleButtonDialogCallback?) {
        // The last argument false makes the dialog non-cancelable, so back does not close it and
        // the user must pick yes or no.
        showDoubleButtonDialog(
            stringService.yes(),
            stringService.no(),
            stringService.biometricsPromptMessage(),
            callback,
            DialogId.BIOMETRICS_PROMPT,
            false
        )
    }

    override fun showBiometricsChanged(callback: SingleButtonDialogCallback?) {
        showSingleButtonDialog(
            stringService.ok(),
            stringService.biometricsChangedTitle(),
            stringService.biometricsChangedMessage(),
            callback,
            customDrawable = null,
            dialogId = DialogId.BIOMETRICS_CHANGED
        )
    }

    override fun showContactExists(callback: DoubleButtonDialogCallback?) {
        showDoubleButtonDialog(
            stringService.yes(),
            stringService.no(),
            stringService.contactExistsMessage(),
            callback,
            DialogId.CONTACT_EXISTS,
            true
        )
    }

    override fun showVerificationInProgress(callback: SingleButtonDialogCallback?) {
        hideLoadingScreens()

        showSingleButtonDialog(
            App.getContext().getString(R.string.label_ok),
            App.getContext().getString(R.string.page_currencies_notification_details_submitted_header),
            App.getContext().getString(R.string.page_currencies_notification_details_submitted_message),
            callback,
            customDrawable = null,
            dialogId = DialogId.VERIFICATION_IN_PROGRESS
        )
    }

    /**
     * Uses the same paused-MainActivity guard as showSingleButtonDialog but hides no loading
     * screens. When the guard fails or there is no activity, nothing is shown and the callback
     * never fires.
     */
    override fun showRatePrompt(callback: DoubleButtonDialogCallback?) {
        if ((router.activity as? MainActivity)?.isPaused != true) {
            router.activity?.apply {
                RatePromptDialog(this, callback, DialogId.RATE_PROMPT).show()
            }
        }
    }

    override fun showForceUpdate(callback: DoubleButtonDialogCallback?) {
        showDoubleButtonDialog(
            stringService.update(),
            stringService.close(),
            stringService.forceUpdateMessage(),
            callback,
            DialogId.FORCE_UPDATE, true
        )
    }

    override fun showNetworkUnavailable(callback: SingleButtonDialogCallback?) {
        hideLoadingScreens()

        // The wrapped callback lets Retry close the dialog only once the network is back.
        showSingleButtonDialog(
            App.getContext().getString(R.string.label_retry),
            App.getContext().getString(R.string.dialog_no_internet_header),
            App.getContext().getString(R.string.dialog_no_internet_message),
            wrapWithNetworkCheck(callback),
            2131231363,
            DialogId.NETWORK_UNAVAILABLE
        )
    }

    override fun showBiometricsError(callback: SingleButtonDialogCallback?, message: String) {
        showSingleButtonDialog(
            App.getContext().getString(R.string.label_ok),
            App.getContext().getString(R.string.biometrics_error_title),
            message,
            callback,
            customDrawable = null,
            dialogId = DialogId.BIOMETRICS_ERROR
        )
    }

    override fun showInvalidData(callback: SingleButtonDialogCallback?) {
        hideLoadingScreens()

        showSingleButtonDialog(
            App.getContext().getString(R.string.label_ok),
            App.getContext().getString(R.string.page_withdraw_invalid_details_title),
            App.getContext().getString(R.string.page_withdraw_invalid_account_details),
            callback,
            customDrawable = null,
            dialogId = DialogId.INVALID_DATA
        )
    }

    override fun showLogout(callback: DoubleButtonDialogCallback?) {
        showDoubleButtonDialog(
            stringService.ok(),
            stringService.cancel(),
            stringService.logoutMessage(),
            callback,
            DialogId.LOGOUT, true
        )
    }

    /**
     * A null callback stays null, so the dialog then dismisses on confirm without any network
     * check.
     */
    fun wrapWithNetworkCheck(callback: SingleButtonDialogCallback?): SingleButtonDialogCallback? =
        callback?.let {
            NetworkAwareCallbackImpl(it)
        }

    /**
     * Inner so it can reach the outer networkService. While the network is down it throws instead
     * of delegating, and GlintErrorDialog catches that exception and skips dismiss(). The dialog
     * therefore stays open for another retry, and the delegate only sees confirms made with a
     * network present. Dismissals are passed through unchanged.
     */
    private inner class NetworkAwareCallbackImpl(
        private val delegate: SingleButtonDialogCallback
    ) : SingleButtonDialogCallback {

        override fun onConfirmed(dialogId: DialogId) {
            if (networkService.isUnavailable()) {
                throw NetworkUnavailableException("No network")
            }

            delegate.onConfirmed(dialogId)
        }

        override fun onDismissed(dialogId: DialogId) {
            delegate.onDismissed(dialogId)
        }
    }

    /**
     * Builds an untitled AlertDialog whose two buttons and cancel listener forward dialogId to the
     * callback. A null callback turns them into no-ops.
     */
    fun showDoubleButtonDialog(
        primaryButtonText: String,
        secondaryButtonText: String,
        dialogText: String,
        callback: DoubleButtonDialogCallback?,
        dialogId: DialogId,
        cancelable: Boolean
    ) {
        createAlertBuilder(router.activity)?.apply {
            setMessage(dialogText)
            setPositiveButton(primaryButtonText.toUpperCase()) { _, _ ->
                callback?.onPrimaryClicked(dialogId)
            }

            setNegativeButton(secondaryButtonText.toUpperCase()) { _, _ ->
                callback?.onSecondaryClicked(dialogId)
            }

            setOnCancelListener {
                callback?.onCancelled(dialogId)
            }

            create()
            // show() builds and shows a dialog from the builder's current settings, so the
            // cancelable flag set here applies to the dialog the user sees.
            setCancelable(cancelable)
            show()
        }
    }

    /**
     * When the guard fails or there is no activity, nothing is shown and the callback is never
     * called. A null customDrawable keeps the layout's own logo.
     */
    fun showSingleButtonDialog(
        primaryButtonText: String,
        headingText: String,
        dialogText: String,
        callback: SingleButtonDialogCallback?,
        customDrawable: Int?,
        dialogId: DialogId
    ) {
        if ((router.activity as? MainActivity)?.isPaused != true) {
            router.activity?.apply {
                GlintErrorDialog(
                    this, headingText, dialogText, primaryButtonText, callback, customDrawable, dialogId
                ).show()
            }
        }
    }
}
