package com.calvetia.calvetia.registration.jumio

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService

class RegistrationJumioPresenterImpl(
        view: RegistrationJumioView?,
        private val clientService: ClientService,
        private val errorState: RegistrationErrorState,
        private val navigationService: RootNavigationService
) : RegistrationJumioPresenter {

    private var view: RegistrationJumioView? = view
    /**
     * Read once at construction.
     */
    private val clientModel: ClientModel = clientService.retrieveModel()

    override fun start() {
        // Nothing to prepare when the screen is attached
    }

    override fun onNextClicked() {
        // Next always opens the registration-mobile screen; errorState plays no part here.
        navigationService.showRegistrationMobile()
    }

    override fun destroy() {
        // Cleared so the presenter holds no view after destroy.
        view = null
    }

}
