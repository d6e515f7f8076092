/*
 * Wires the confirmation presenter to a root navigation service built from the given router, a
 * string service and the currency text.
 */
package com.calvetia.calvetia.currencies.linkcard.confirmation

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.StringModule

object LinkConfirmationPresenterCreator {

    fun create(view: LinkConfirmationView, router: Router, currency: String): LinkConfirmationPresenter {
        val navigation = NavigationModule.createRootNavigationService(router)
        return LinkConfirmationPresenterImpl(view, navigation, StringModule.createStringService(), currency)
    }
}
