/*
 * Wires the reset-code presenter to the shared remote service, the top-level loading screen
 * service, and dialog and root navigation services built for the given router.
 */
package com.calvetia.calvetia.password.forgot.requestingcode

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.service.initialisation.RedirectService

object ForgotPasswordResetCodePresenterCreator {
    fun create(view: ForgotPasswordResetCodeView, router: Router, redirectService: RedirectService,
               email: String): ForgotPasswordResetCodePresenter {
        // The email is forwarded unchanged; an empty string is used when the arguments lacked one.
        return ForgotPasswordResetCodePresenterImpl(view, email, RemoteModule.remoteService,
                redirectService,
                DialogModule.createDialogService(router),
                NavigationModule.getRootNavigationService(router),
                LoadingScreenModule.topLevelLoadingScreenService)
    }
}
