/*
 * Builds the Jumio presenter. It takes the client service from ClientModule and a root navigation
 * service bound to the given router, and the controller calls it from onCreateView.
 */
package com.calvetia.calvetia.registration.jumio

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.registration.RegistrationErrorState

object RegistrationJumioPresenterCreator {

    fun create(view: RegistrationJumioView,
               router: Router,
               errorState: RegistrationErrorState) : RegistrationJumioPresenter = RegistrationJumioPresenterImpl(view,
            ClientModule.clientService(),
            errorState,
            NavigationModule.createRootNavigationService(router))

}
