/*
 * Sets up the screen where a new passcode is entered. newInstance packs email, password and an
 * error flag into the bundle, and the constructor reads them back. onCreateView injects the
 * services before the base class builds the presenter from them.
 */
package com.calvetia.calvetia.passcode.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.passcode.PasscodeBaseController
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService
import javax.inject.Inject

class CreatePasscodeController(bundle: Bundle) : PasscodeBaseController(bundle) {

    companion object {

        val TAG: String = CreatePasscodeController::class.java.simpleName

        fun newInstance(email: String, password: String, showError: Boolean): Controller {
            val bundle = Bundle()
            bundle.putString("EMAIL", email)
            bundle.putString("PASSWORD", password)
            bundle.putBoolean("SHOW_ERROR", showError)
            return CreatePasscodeController(bundle)
        }
    }

    /**
     * Missing strings fall back to empty, and a missing SHOW_ERROR key reads as false.
     */
    private val email: String = bundle.getString("EMAIL") ?: ""
    private val password: String = bundle.getString("PASSWORD") ?: ""
    private val showError: Boolean = bundle.getBoolean("SHOW_ERROR")

    override fun showErrorDialog(error: String) {
        // Passing this as the callback routes the dialog's confirm and dismiss results to the base
        // class handlers.
        DialogModule.createDialogService(router).showBiometricsError(this, error)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        return super.onCreateView(inflater, container)
    }

    override fun getTitleResId(): Int = 2131886712

    override fun getSubtitleResId(): Int = 2131886689

    override fun getFooterTextResId(): Int = 2131886614

    override fun createPresenter(): PasscodeBasePresenter {
        return CreatePasscodePresenterCreator.createPresenter(this, router, email, password, showError, biometricsService)
    }

    @Inject
    lateinit var activityService: ActivityService

    @Inject
    lateinit var biometricsService: BiometricsService

    /**
     * Once the presenter reports the passcode as saved, the activity service is activated.
     */
    override fun onPasscodeSaved() {
        activityService.activate()
    }
}
