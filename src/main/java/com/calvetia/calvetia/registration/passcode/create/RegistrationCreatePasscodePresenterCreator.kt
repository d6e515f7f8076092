/*
 * Builds the create-passcode presenter from the caller's view, router, error state and biometrics
 * service, plus the client service and a new validation service taken from their modules. The
 * router is used only to build the root navigation service.
 */
package com.calvetia.calvetia.registration.passcode.create

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.ValidationModule
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.service.biometrics.BiometricsService

object RegistrationCreatePasscodePresenterCreator {

    fun createPresenter(view: PasscodeBaseView, router: Router, errorState: RegistrationErrorState, biometricsService: BiometricsService ): RegistrationCreatePasscodePresenterImpl {
        return RegistrationCreatePasscodePresenterImpl(view, 
            ClientModule.clientService(),
            ValidationModule.createValidationService(),
            NavigationModule.createRootNavigationService(router),
            biometricsService, errorState)
    }
}
