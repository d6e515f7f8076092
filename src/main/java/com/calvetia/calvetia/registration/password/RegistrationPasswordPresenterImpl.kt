/*
 * Presents the registration password step: the entered password is copied into the shared client
 * model on submit or on exit, and submit then moves on to passcode creation, forwarding the error
 * state unchanged.
 */
package com.calvetia.calvetia.registration.password

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.newpasswordbase.NewPasswordBasePresenterImpl
import com.calvetia.calvetia.newpasswordbase.NewPasswordBaseView
import com.calvetia.calvetia.registration.RegistrationErrorState
import com.calvetia.calvetia.remote.model.client.ClientModel
import com.calvetia.calvetia.remote.model.client.ClientService

class RegistrationPasswordPresenterImpl(
    view: NewPasswordBaseView?,
    private val clientService: ClientService,
    private val navigation: RootNavigationService,
    private val error: RegistrationErrorState
) : NewPasswordBasePresenterImpl(view) {

    /**
     * Read once at construction and never reassigned; updatePassword writes new copies to
     * clientService, so this snapshot keeps the values it was created with.
     */
    private val model: ClientModel = clientService.retrieveModel()

    private fun updatePassword(password: String) {
        clientService.updateModel(model.copy(password = password))
    }

    override fun submit(password: String) {
        updatePassword(password)
        navigation.showRegistrationCreatePasscode(error)
    }

    override fun hasUnsavedChanges(): Boolean {
        return navigation.handleBack()
    }

    override fun handleExit(password: String) {
        updatePassword(password)
    }

    override fun resetErrors() {
        super.resetErrors()
        // Refills the field only when the model holds a password; a null password leaves the text
        // as it is.
        model.password?.let { password -> testView?.setPasswordText(password) }
    }
}
