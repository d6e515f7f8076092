/*
 * Builds a PinCodePresenterImpl from the caller's values and module-level services. The dialog and
 * navigation services are created on each call from the given router. The session store, remote
 * service and loading screen come from shared module state.
 */
package com.calvetia.calvetia.pincode.fetch

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse

object PinCodePresenterCreator {

  /**
   * maskedPan receives the controller's masked PIN, or an empty string, and is passed unchanged to
   * remote.getPinCode.
   */
  fun create(
      view: PinCodeView,
      router: Router,
      paymentInstrument: PaymentInstrumentResponse,
      passcode: String,
      maskedPan: String,
      isActivating: Boolean
  ): PinCodePresenter = PinCodePresenterImpl(
      view = view,
      sessionStore = SessionModule.getSessionStore(),
      remote = RemoteModule.remoteService,
      dialogService = DialogModule.createDialogService(router),
      navigation = NavigationModule.createRootNavigationService(router),
      paymentInstrument = paymentInstrument,
      passcode = passcode,
      maskedPan = maskedPan,
      isActivating = isActivating,
      loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService
  )
}
