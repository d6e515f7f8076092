/*
 * Builds the PIN passcode presenter for card activation. It pairs the caller's view, masked PIN,
 * payment instrument and error flag with a root navigation service and a dialog service, both
 * created from the given router on each call. The biometrics service comes from the caller rather
 * than a module, and a null view or PIN is passed through unchanged.
 */
package com.calvetia.calvetia.card.activate.pinpasscode

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.passcode.PasscodeBaseView
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.biometrics.BiometricsService

object ShowPinPasscodePresenterCreator {

    fun create(
        view: PasscodeBaseView?,
        router: Router,
        maskedPin: String?,
        paymentInstrument: PaymentInstrumentResponse?,
        showError: Boolean,
        biometricsService: BiometricsService
    ): PasscodeBasePresenter {
        return ShowPinPasscodePresenterImpl(
            view = view,
            navigation = NavigationModule.createRootNavigationService(router),
            biometrics = biometricsService,
            maskedPin = maskedPin,
            paymentInstrument = paymentInstrument,
            showError = showError,
            dialogService = DialogModule.createDialogService(router)
        )
    }
}
