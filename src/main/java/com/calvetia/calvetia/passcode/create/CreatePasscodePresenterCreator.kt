/*
 * Builds the create-passcode presenter, wrapping the controller's router in a root navigation
 * service so the presenter navigates without touching the router directly.
 */
package com.calvetia.calvetia.passcode.create

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.service.biometrics.BiometricsService

object CreatePasscodePresenterCreator {

    fun createPresenter(
        view: PasscodeBaseView?,
        router: Router,
        email: String,
        password: String,
        showError: Boolean,
        biometricsService: BiometricsService
    ): PasscodeBasePresenter {
        // The view may be null; the presenter guards every view call with a safe call.
        return CreatePasscodePresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            biometricsService,
            email,
            password,
            showError
        )
    }
}
