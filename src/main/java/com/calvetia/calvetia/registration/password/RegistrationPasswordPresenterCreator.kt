/*
 * Builds the password presenter from the given view and error state, a client service from
 * ClientModule and a root navigation service bound to the caller's router; each call constructs a
 * new presenter.
 */
package com.calvetia.calvetia.registration.password

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.newpasswordbase.NewPasswordBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState

object RegistrationPasswordPresenterCreator {
    fun create(
        view: NewPasswordBaseView,
        error: RegistrationErrorState,
        router: Router
    ): RegistrationPasswordPresenterImpl {
        return RegistrationPasswordPresenterImpl(
            view,
            ClientModule.clientService(),
            NavigationModule.createRootNavigationService(router),
            error
        )
    }
}
