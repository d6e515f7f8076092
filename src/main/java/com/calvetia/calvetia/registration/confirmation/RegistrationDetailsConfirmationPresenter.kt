/*
 * The calls the confirmation controller makes on its presenter, from loading through teardown.
 */
package com.calvetia.calvetia.registration.confirmation

interface RegistrationDetailsConfirmationPresenter {

    fun onDialogSubmit()

    fun submitPressed()

    fun canGoBack(): Boolean

    fun loadDetails()

    fun destroy()
}
