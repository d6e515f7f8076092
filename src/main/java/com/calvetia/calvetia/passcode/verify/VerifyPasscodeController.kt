/*
 * Shows the passcode re-entry screen. newInstance packs the email, password, expected passcode and
 * an error flag into a Bundle, and the constructor reads them back into fields that
 * createPresenter hands to VerifyPasscodePresenterCreator. The controller keeps the presenter it
 * creates and forwards the biometrics dialog's button answers to userBiometricsResponse: true for
 * the primary button, false for the secondary button or a confirm. Dependencies are injected in
 * onCreateView, so activityService and biometricsService stay unset until then, and
 * createPresenter reads biometricsService.
 */
package com.calvetia.calvetia.passcode.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.passcode.PasscodeBaseController
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import javax.inject.Inject

class VerifyPasscodeController(bundle: Bundle) : PasscodeBaseController(bundle), DoubleButtonDialogCallback {
    companion object {
        val TAG: String = VerifyPasscodeController::class.java.simpleName
        private const val KEY_EMAIL = "EMAIL"
        private const val KEY_PASSWORD = "PASSWORD"
        private const val KEY_PASSCODE = "PASSCODE"
        private const val SHOW_ERROR = "SHOW_ERROR"

        /**
         * The keys are private, so this factory writes exactly the Bundle entries that the field
         * initializers below read back.
         */
        fun newInstance(
            email: String,
            password: String,
            passcode: String,
            showError: Boolean
        ): Controller {
            val bundle = Bundle()
            bundle.putString(KEY_EMAIL, email)
            bundle.putString(KEY_PASSWORD, password)
            bundle.putString(KEY_PASSCODE, passcode)
            bundle.putBoolean(SHOW_ERROR, showError)
            return VerifyPasscodeController(bundle)
        }
    }

    /**
     * A confirm counts as declining biometrics, so the presenter goes straight to the
     * login/register-device navigation.
     */
    override fun onConfirmed(dialogId: DialogId) {
        super.onConfirmed(dialogId)
        presenter.userBiometricsResponse(false)
    }

    override fun onPasscodeSaved() {
        activityService.activate()
    }

    @Inject
    lateinit var activityService: ActivityService

    @Inject
    lateinit var biometricsService: BiometricsService

    /**
     * Assigned in createPresenter, which must run before any dialog callback reaches this
     * controller.
     */
    private lateinit var presenter: PasscodeBasePresenter

    /**
     * A missing entry becomes an empty string, and a missing error flag reads as false.
     */
    private val email: String = bundle.getString(KEY_EMAIL).orEmpty()
    private val password: String = bundle.getString(KEY_PASSWORD).orEmpty()
    private val passcode: String = bundle.getString(KEY_PASSCODE).orEmpty()
    private val showError: Boolean = bundle.getBoolean(SHOW_ERROR)

    @StringRes
    override fun getTitleResId(): Int = R.string.verify_passcode_title

    @StringRes
    override fun getSubtitleResId(): Int = R.string.verify_passcode_subtitle

    @StringRes
    override fun getFooterTextResId(): Int = R.string.verify_passcode_footer

    override fun createPresenter(): PasscodeBasePresenter {
        presenter = VerifyPasscodePresenterCreator.createPresenter(
            this,
            router,
            email,
            password,
            passcode,
            showError,
            biometricsService
        )
        return presenter
    }

    override fun onPrimaryClicked(dialogId: DialogId) {
        presenter.userBiometricsResponse(true)
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        presenter.userBiometricsResponse(false)
    }

    /**
     * Cancelling sends nothing to the presenter, so neither navigation nor biometric registration
     * starts.
     */
    override fun onCancelled(dialogId: DialogId) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        return super.onCreateView(inflater, container)
    }

    override fun showErrorDialog(error: String) {
        DialogModule.createDialogService(router).showBiometricsError(this, error)
    }
}
