/*
 * Builds a new presenter on each call. Both the root navigation service and the dialog service
 * come from the same router, and the persistent store comes from PersistentModule, so the caller
 * supplies only its view, router and remote config.
 */
package com.calvetia.calvetia.exchange.success

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.PersistentModule
import com.calvetia.calvetia.remoteconfig.RemoteConfigService

object ExchangeSuccessPresenterCreator {
    fun create(
        view: ExchangeSuccessView,
        router: Router,
        remoteConfigService: RemoteConfigService
    ): ExchangeSuccessPresenter {
        return ExchangeSuccessPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            remoteConfigService,
            DialogModule.createDialogService(router),
            PersistentModule.getPersistentStore()
        )
    }
}
