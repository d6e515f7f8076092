package com.calvetia.calvetia.registration.confirmation

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

/**
 * View for the registration details confirmation screen.
 */
interface RegistrationDetailsConfirmationView : SingleButtonDialogCallback {
    fun showLoading()

    fun hideLoading()

    fun showErrorState()

    fun showEditAction()

    fun showContinueAction()

    /**
     * Distinct from showContinueAction; the two offer different final actions on this screen.
     */
    fun showConfirmAction()

    /**
     * Called once every detail is shown and nothing remains to confirm.
     */
    fun showDetailsComplete()

    /**
     * Offers a way back instead of edit or confirm, for example in the error state.
     */
    fun showBackAction()

    /**
     * Show name
     */
    fun showName(name: String)

    /**
     * Show DOB
     */
    fun showDateOfBirth(dobLine: String)

    /**
     * Show nationality
     */
    fun showNationality(nationality: String)

    /**
     * Show address - house line
     */
    fun showHouseLine(houseLine: String)

    /**
     * Show address - street line
     */
    fun showStreetLine(streetLine: String)

    /**
     * Show address - city line
     */
    fun showCityLine(cityLine: String)

    /**
     * Show address - county line
     */
    fun showCountyLine(countyLine: String)

    /**
     * Show address - postcode line
     */
    fun showPostcodeLine(postcodeLine: String)

    /**
     * Show address - country line
     */
    fun showCountryLine(countryLine: String)
}
