/*
 * Builds the login register-device presenter from the view, the router and the passed alert,
 * toast, login-error and redirect services. Navigation, dialog and error-handling services are
 * requested for the given router. Remote, persistent, session and loading-screen services come
 * from module objects. The email, password and passcode go straight to the presenter.
 */
package com.calvetia.calvetia.login.registerdevice

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService

object LoginRegisterPresenterCreator {

  fun createPresenter(
      view: LoginRegisterDeviceView,
      router: Router,
      alertsService: AlertsService,
      toastsService: ToastsService,
      loginEmailPassErrorService: LoginEmailPassErrorService,
      redirectService: RedirectService,
      email: String,
      password: String,
      passcode: String
  ): LoginRegisterPresenter {
    val navigation = NavigationModule.createNavigationService(router)
    val remote = RemoteModule.remoteService
    val dialogService = DialogModule.createDialogService(router)
    val errorHandler = ErrorHandlerModule.createErrorHandlerService(
        router,
        alertsService,
        toastsService,
        loginEmailPassErrorService,
        redirectService)
    val persistentStore = PersistentModule.getPersistentStore()
    val sessionStore = SessionModule.getSessionStore()
    val loadingScreen = LoadingScreenModule.topLevelLoadingScreenService
    // email, password and passcode are all Strings passed by position, so swapping them here would
    // still compile but would hand the presenter the wrong credentials.
    return LoginRegisterDevicePresenterImpl(
        view, navigation, email, password, passcode, remote, dialogService, errorHandler, persistentStore, sessionStore, loadingScreen)
  }
}
