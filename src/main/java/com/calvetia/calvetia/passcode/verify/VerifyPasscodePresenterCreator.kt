/*
 * Builds a VerifyPasscodePresenterImpl. Its root navigation service and dialog service both come
 * from the same Conductor router, and the verification arguments pass through unchanged.
 */
package com.calvetia.calvetia.passcode.verify

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.service.biometrics.BiometricsService

object VerifyPasscodePresenterCreator {
    /**
     * The view parameter is nullable to match the presenter's own view field, which destroy later
     * clears.
     */
    fun createPresenter(
        view: PasscodeBaseView?,
        router: Router,
        email: String,
        password: String,
        passcode: String,
        showError: Boolean,
        biometricsService: BiometricsService
    ): PasscodeBasePresenter = VerifyPasscodePresenterImpl(
        view,
        NavigationModule.createRootNavigationService(router),
        biometricsService,
        DialogModule.createDialogService(router),
        email,
        password,
        passcode,
        showError
    )
}
