/*
 * Builds the enter-password presenter for a given view, connecting it to the root navigation
 * service obtained from the Conductor router.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.enter

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ResetPasswordEnterPresenterCreator {
    fun create(
        view: ResetPasswordEnterView,
        router: Router
    ): ResetPasswordEnterPresenter {
        return ResetPasswordEnterPresenterImpl(
            view = view,
            navigation = NavigationModule.getRootNavigationService(router)
        )
    }
}
