/*
 * Builds a SplashPresenterImpl from the controller's injected services plus navigation, remote,
 * session, persistent and dialog services supplied by the modules. The navigation and dialog
 * services are both built on the same router that is passed in. The arguments are positional, so
 * their order must match the presenter's constructor.
 */
package com.calvetia.calvetia.splash

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService

internal object SplashPresenterCreator {

    fun create(
        view: SplashView,
        router: Router,
        logout: Boolean,
        activityService: ActivityService,
        remoteConfigService: RemoteConfigService,
        redirectService: RedirectService
    ): SplashPresenter =
        SplashPresenterImpl(
            view,
            activityService,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.initializeRemoteService(redirectService),
            SessionModule.getSessionStore(),
            PersistentModule.getPersistentStore(),
            DialogModule.createDialogService(router),
            remoteConfigService,
            logout
        )
}
