/*
 * Builds the developer tools presenter, wrapping the given router in a parent-child navigation
 * service from the navigation module.
 */
package com.calvetia.calvetia.help.developertools

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object DeveloperToolsPresenterCreator {
    fun createPresenter(view: DeveloperToolsView, router: Router): DeveloperToolsPresenter {
        return DeveloperToolsPresenterImpl(
            view,
            NavigationModule.createParentChildNavigationService(router)
        )
    }
}
