/*
 * Builds the success presenter by wrapping the controller's router in a root navigation service
 * and pairing it with the view; the controller calls this on each onCreateView, so each view
 * creation gets a fresh presenter.
 */
package com.calvetia.calvetia.profile.changepassword.success

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ChangePasswordSuccessPresenterCreator {

    fun createPresenter(
        v: ChangePasswordSuccessView,
        router: Router
    ): ChangePasswordSuccessPresenter {
        val navigation = NavigationModule.createRootNavigationService(router)
        return ChangePasswordSuccessPresenterImpl(v, navigation)
    }

}
