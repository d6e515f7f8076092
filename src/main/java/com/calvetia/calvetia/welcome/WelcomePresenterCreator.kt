/*
 * Builds the welcome presenter with a root navigation service made from the controller's router.
 */
package com.calvetia.calvetia.welcome

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object WelcomePresenterCreator {
    fun createPresenter(view: WelcomeView, router: Router): WelcomePresenter =
        WelcomePresenterImpl(view, NavigationModule.createRootNavigationService(router))
}
