/*
 * Builds an alerts presenter with a root navigation service made from the caller's router, so
 * navigation acts on that router.
 */
package com.calvetia.calvetia.registration.alerts

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object AlertsPresenterCreator {

    fun createPresenter(view: AlertsView, router: Router): AlertsPresenter {
        val navigation = NavigationModule.createRootNavigationService(router)

        return AlertsPresenterImpl(view, navigation)
    }

}
