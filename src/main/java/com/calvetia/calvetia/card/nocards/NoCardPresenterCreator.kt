/*
 * Builds the no-card presenter around a root navigation service bound to the given router.
 */
package com.calvetia.calvetia.card.nocards

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object NoCardPresenterCreator {
    fun createPresenter(router: Router): NoCardPresenterImpl {
        return NoCardPresenterImpl(NavigationModule.createRootNavigationService(router))
    }
}
