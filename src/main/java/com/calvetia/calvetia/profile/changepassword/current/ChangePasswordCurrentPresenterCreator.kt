/*
 * Builds the current-password presenter, wiring it to a navigation service made from the router
 * and to the shared password-change service singleton.
 */
package com.calvetia.calvetia.profile.changepassword.current

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.profile.ChangePasswordServiceImpl

object ChangePasswordCurrentPresenterCreator {
    fun createPresenter(view: ChangePasswordCurrentView, router: Router): ChangePasswordCurrentPresenter = ChangePasswordCurrentPresenterImpl(
        view,
        NavigationModule.createParentChildNavigationService(router),
        ChangePasswordServiceImpl.getInstance()
    )
}
