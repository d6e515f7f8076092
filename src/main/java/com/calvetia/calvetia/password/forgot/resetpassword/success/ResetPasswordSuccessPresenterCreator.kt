/*
 * Builds the reset-success presenter. The controller becomes its view, and it gets a root
 * navigation service that NavigationModule provides for the given router, along with the email and
 * password.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.success

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ResetPasswordSuccessPresenterCreator {
    fun create(
            view: ResetPasswordSuccessController,
            router: Router,
            email: String,
            password: String
    ): ResetPasswordSuccessPresenter {
        return ResetPasswordSuccessPresenterImpl(
            view,
            NavigationModule.provideRootNavigationService(router),
            email,
            password
        )
    }
}
