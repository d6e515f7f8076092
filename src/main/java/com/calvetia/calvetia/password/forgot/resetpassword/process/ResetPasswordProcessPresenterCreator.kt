/*
 * Assembles the reset-process presenter from the controller, which serves as its view and dialog
 * callback, plus the three reset values and module services: a dialog service and root navigation
 * bound to the given router, the module's remote and top-level loading-screen services, and a
 * newly created string service.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.process

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.StringModule

object ResetPasswordProcessPresenterCreator {
    fun create(
        view: ResetPasswordProcessController,
        router: Router,
        email: String,
        resetCode: String,
        password: String
    ): ResetPasswordProcessPresenter {
        return ResetPasswordProcessPresenterImpl(
            view = view,
            email = email,
            resetCode = resetCode,
            password = password,
            dialogService = DialogModule.createDialogService(router),
            remote = RemoteModule.remoteService,
            stringService = StringModule.createStringService(),
            navigation = NavigationModule.getRootNavigationService(router),
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService
        )
    }
}
