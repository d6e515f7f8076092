/*
 * Builds the cancel-confirmation presenter with a root navigation service made from the router,
 * typed as the interface.
 */
package com.calvetia.calvetia.card.manage.cancel.confirm

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ConfirmCancelCardPresenterCreator {

    fun createPresenter(
            view: ConfirmCancelCardView,
            router: Router) = ConfirmCancelCardPresenterImpl(view, NavigationModule.createRootNavigationService(router)) as ConfirmCancelCardPresenter

}
