/*
 * Shows the registration passcode-entry screen by reusing the shared passcode controller and view.
 * It supplies this step's title, subtitle and footer text, and hands digit handling to a presenter
 * built by RegistrationCreatePasscodePresenterCreator. The registration error state travels in the
 * constructor bundle and is restored in init. The biometrics and activity services are injected
 * from MainActivity's component when the view is created, so both must be set before
 * createPresenter or onPasscodeSaved runs.
 */
package com.calvetia.calvetia.registration.passcode.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.R
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.passcode.PasscodeBaseController
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService

class RegistrationCreatePasscodeController constructor(
    bundle: Bundle
) : PasscodeBaseController(bundle), PasscodeBaseView {

    companion object {
        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"
        private val className = RegistrationCreatePasscodeController::class.java.name

        /**
         * Stores the error state in the bundle that the init block reads back, so the controller
         * can be rebuilt from its bundle alone.
         */
        fun newInstance(errorState: RegistrationErrorState): RegistrationCreatePasscodeController {
            val bundle = Bundle()
            bundle.putParcelable(KEY_ERROR_STATE, errorState)
            return RegistrationCreatePasscodeController(bundle)
        }

        /**
         * The tag is the fully qualified class name, the same for every instance.
         */
        fun getTag(): String {
            return className
        }
    }

    /**
     * Set by the injection in onCreateView; reading either before then throws.
     */
    lateinit var biometricsService: BiometricsService
    lateinit var activityService: ActivityService

    private val errorState: RegistrationErrorState

    override fun getFooterTextResId(): Int {
        return R.string.glint_registration_passcode_warning
    }

    override fun getTitleResId(): Int {
        return R.string.glint_confirm_passcode
    }

    override fun getSubtitleResId(): Int {
        return R.string.glint_enter_passcode_subtitle
    }

    override fun onPasscodeSaved() {
        activityService.activate()
    }

    override fun createPresenter(): PasscodeBasePresenter {
        return RegistrationCreatePasscodePresenterCreator.createPresenter(this,
            router,
            errorState,
            biometricsService)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val mainActivity = activity as MainActivity
        // Injection runs before super.onCreateView so the lateinit services exist before any
        // base-class code that may call createPresenter.
        mainActivity.mainActivityComponent.inject(this)
        return super.onCreateView(inflater, container)
    }

    override fun showErrorDialog(error: String) {
        DialogModule.createDialogService(router).showBiometricsError(this, error)
    }

    init {
        // A bundle without the key falls back to NO_ERROR.
        errorState =
            bundle.getParcelable(KEY_ERROR_STATE) ?: RegistrationErrorState.NO_ERROR
    }
}
