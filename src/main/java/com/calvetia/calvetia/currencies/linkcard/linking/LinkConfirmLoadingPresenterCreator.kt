/*
 * Builds the link presenter from a root navigation service and a dialog service, both made from
 * the same router, plus RemoteModule's remote service and the card and currency identifiers.
 */
package com.calvetia.calvetia.currencies.linkcard.linking

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object LinkConfirmLoadingPresenterCreator {

    fun create(
        view: LinkConfirmLoadingView,
        router: Router,
        cardId: String,
        currencyCode: String
    ): LinkConfirmLoadingPresenter {
        val navigation = NavigationModule.createRootNavigationService(router)
        return  LinkConfirmLoadingPresenterImpl(view, navigation, RemoteModule.remoteService, DialogModule.createDialogService(router), cardId, currencyCode)
    }
}
