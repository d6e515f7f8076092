/*
 * Builds the email presenter from the given view, router and error state, and takes the other
 * services it needs from the client, string and navigation modules. Each call returns a new
 * RegistrationEmailPresenterImpl.
 */
package com.calvetia.calvetia.registration.email

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.registration.RegistrationErrorState

/**
 * Class for creating [RegistrationEmailPresenter].
 */
object RegistrationEmailPresenterCreator {
    fun createPresenter(emailDetailView: RegistrationEmailView, router: Router, error: RegistrationErrorState) :
            RegistrationEmailPresenter {
        // The argument order must match the RegistrationEmailPresenterImpl constructor.
        return RegistrationEmailPresenterImpl(
                emailDetailView,
                ClientModule.registrationErrorsService,
                ClientModule.clientService(),
                StringModule.createStringService(),
                NavigationModule.createRootNavigationService(router),
                error)
    }
}
