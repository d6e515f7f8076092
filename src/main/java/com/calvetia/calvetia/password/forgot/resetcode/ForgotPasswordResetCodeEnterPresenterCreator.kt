/*
 * Builds the reset-code presenter by pairing the given view and email with a root navigation
 * service derived from the controller's router. The controller therefore never constructs the
 * implementation directly.
 */
package com.calvetia.calvetia.password.forgot.resetcode

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ForgotPasswordResetCodeEnterPresenterCreator {

    fun createPresenter(
        view: ForgotPasswordResetCodeEnterView,
        router: Router,
        email: String
    ): ForgotPasswordResetCodeEnterPresenter {
        return ForgotPasswordResetCodeEnterPresenterImpl(
            view,
            NavigationModule.provideRootNavigationService(router),
            email
        )
    }
}
