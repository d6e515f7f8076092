/*
 * Builds the proceed-detail presenter from the controller and a root navigation service created
 * for the given router.
 */
package com.calvetia.calvetia.registration.proceeddetail

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.registration.RegistrationErrorState

object RegistrationProceedDetailPresenterCreator {

    fun createPresenter(
        view: RegistrationProceedDetailController,
        router: Router,
        errorState: RegistrationErrorState
    ): RegistrationProceedDetailPresenter {
        return RegistrationProceedDetailPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router)
        )
    }

}
