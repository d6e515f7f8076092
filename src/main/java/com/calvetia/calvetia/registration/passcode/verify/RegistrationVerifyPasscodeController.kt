/*
 * Hosts the passcode verification screen and connects it to its presenter. newInstance stores the
 * error state and the target passcode in a Bundle. The constructor reads them back with fallbacks,
 * and createPresenter passes them, the router and the injected services to the presenter factory.
 * Button callbacks from the biometrics dialog are turned into the user's opt-in or decline and
 * sent to the presenter.
 */
package com.calvetia.calvetia.registration.passcode.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.passcode.PasscodeBaseController
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import javax.inject.Inject

class RegistrationVerifyPasscodeController(bundle: Bundle) :
    PasscodeBaseController(bundle),
    PasscodeBaseView,
    DoubleButtonDialogCallback {

    companion object {
        private val className = RegistrationVerifyPasscodeController::class.java.name
        fun getTag() = className
        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"
        private const val KEY_PASSCODE_TO_VALIDATE = "KEY_PASSCODE_TO_VALIDATE"
        fun newInstance(errorState: RegistrationErrorState, passcodeToValidate: String) =
            RegistrationVerifyPasscodeController(Bundle().apply {
                putParcelable(
                    KEY_ERROR_STATE,
                    errorState
                )
                putString(KEY_PASSCODE_TO_VALIDATE, passcodeToValidate)
            })
    }

    private val errorState: RegistrationErrorState =
        bundle.getParcelable(KEY_ERROR_STATE) ?: RegistrationErrorState.NO_ERROR
    /**
     * A missing string becomes empty rather than null.
     */
    private val passcodeToValidate: String = bundle.getString(KEY_PASSCODE_TO_VALIDATE).orEmpty()

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    @Inject
    lateinit var biometricsService: BiometricsService

    @Inject
    lateinit var activityService: ActivityService

    /**
     * lateinit: the dialog callbacks below assume createPresenter has already run, otherwise they
     * throw.
     */
    private lateinit var presenter: RegistrationVerfiyPasscodePresenterImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        return super.onCreateView(inflater, container)
    }

    override fun onPasscodeSaved() {
        activityService.activate()
    }


    override fun showErrorDialog(error: String) {
        // A dialog service is built from the router on every call, with this controller as the
        // target for the dialog's callbacks.
        DialogModule.createDialogService(router).showBiometricsError(this, error)
    }

    override fun createPresenter(): PasscodeBasePresenter {
        presenter = RegistrationVerfiyPasscodePresenterCreator.createPresenter(
            this,
            router,
            errorState,
            passcodeToValidate,
            biometricsService,
            remoteConfigService
        )
        return presenter
    }

    @StringRes
    override fun getTitleResId(): Int = R.string.welcome_passcode_title

    @StringRes
    override fun getSubtitleResId(): Int = R.string.registration_verify_passcode_subtitle

    @StringRes
    override fun getFooterTextResId(): Int = R.string.registration_verify_passcode_footer_text

    override fun onConfirmed(dialogId: DialogId) {
        // Confirming runs the base handling and then counts as declining biometrics, so the flow
        // moves on to routing.
        super.onConfirmed(dialogId)
        presenter.userBiometricsResponse(false)
    }

    override fun onPrimaryClicked(dialogId: DialogId) {
        // The primary button opts in and starts biometric registration with the entered passcode.
        presenter.userBiometricsResponse(true)
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        // The secondary button declines, the same as onConfirmed.
        presenter.userBiometricsResponse(false)
    }

    /**
     * Cancelling the dialog sends nothing to the presenter, so no routing happens from this path.
     */
    override fun onCancelled(dialogId: DialogId) {
        //No-op
    }
}
