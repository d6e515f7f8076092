/*
 * Builds the email-and-password login presenter by wiring the given view and error service to a
 * root navigation service made from the router and to a newly created validation service.
 */
package com.calvetia.calvetia.login.emailpass

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.ValidationModule

object LoginEmailPassPresenterCreator {

    fun create(
        view: LoginEmailPassView,
        router: Router,
        loginEmailPassErrorService: LoginEmailPassErrorService
    ): LoginEmailPassPresenter =
        LoginEmailPassPresenterImpl(
            view = view,
            navigation = NavigationModule.provideRootNavigationService(router),
            validation = ValidationModule.createValidationService(),
            loginErrorService = loginEmailPassErrorService
        )
}
