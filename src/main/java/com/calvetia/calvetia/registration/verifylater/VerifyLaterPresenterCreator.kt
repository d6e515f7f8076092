/*
 * Wires a presenter for a view by building a root navigation service from the router; each call
 * returns a new VerifyLaterPresenterImpl.
 */
package com.calvetia.calvetia.registration.verifylater

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object VerifyLaterPresenterCreator {
    fun create(verifyLaterView: VerifyLaterView, router: Router): VerifyLaterPresenter {
        val navigation = NavigationModule.createRootNavigationService(router)

        return VerifyLaterPresenterImpl(verifyLaterView, navigation)
    }
}
