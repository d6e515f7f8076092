/*
 * Builds the verify-passcode presenter from the caller's view, error state, passcode, biometrics
 * service and remote config service, plus the client service from its module. The single router
 * backs both the root navigation service and the dialog service created here.
 */
package com.calvetia.calvetia.registration.passcode.verify

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.biometrics.BiometricsService

object RegistrationVerfiyPasscodePresenterCreator {

    /**
     * The argument order differs from the constructor's: errorState comes second and passcode
     * last.
     */
    fun createPresenter(view: PasscodeBaseView, router: Router, errorState: RegistrationErrorState, passcode: String, biometricsService: BiometricsService, remoteConfigService: RemoteConfigService): RegistrationVerfiyPasscodePresenterImpl {
        return RegistrationVerfiyPasscodePresenterImpl(view, errorState,
            ClientModule.clientService(),
            remoteConfigService,
            NavigationModule.createRootNavigationService(router),
            DialogModule.createDialogService(router),
            biometricsService,
            passcode)
    }
}
