/*
 * Builds the email-entry presenter from the view and a root navigation service obtained for the
 * given router.
 */
package com.calvetia.calvetia.password.forgot.email

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ForgotPasswordEnterEmailPresenterCreator {
    fun create(view: ForgotPasswordEnterEmailView, router: Router): ForgotPasswordEnterEmailPresenter {
        return ForgotPasswordEnterEmailPresenterImpl(view,
                NavigationModule.getRootNavigationService(router))
    }
}
