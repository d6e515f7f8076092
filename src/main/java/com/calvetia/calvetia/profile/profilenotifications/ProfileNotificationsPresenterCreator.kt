/*
 * Builds the notifications presenter from the shared remote service and the dashboard loading
 * screen service, plus a createErrorHandlerServiceV2 handler made for the given router.
 */
package com.calvetia.calvetia.profile.profilenotifications

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.RemoteModule

object ProfileNotificationsPresenterCreator {

    fun createPresenter(view: ProfileNotificationsView, router:Router): ProfileNotificationsPresenter {
        return ProfileNotificationsPresenterImpl(view,
            RemoteModule.remoteService,
            LoadingScreenModule.dashboardLoadingScreenService,
            ErrorHandlerModule.createErrorHandlerServiceV2(router)
        )
    }

}
