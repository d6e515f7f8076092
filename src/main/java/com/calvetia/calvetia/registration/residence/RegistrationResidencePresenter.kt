/*
 * Calls the residence controller makes into its presenter, with residence codes passed as strings.
 */
package com.calvetia.calvetia.registration.residence

interface RegistrationResidencePresenter {
    fun onAttach()

    fun onBack(residenceCode: String)

    fun canNavigateBack(): Boolean

    fun continueWith(residenceCode: String)

    fun onDialogConfirm()
}
