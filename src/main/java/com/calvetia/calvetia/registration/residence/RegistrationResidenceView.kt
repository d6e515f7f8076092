/*
 * Lets the residence presenter hand the view a country list and the code to preselect.
 */
package com.calvetia.calvetia.registration.residence

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.local.model.CountryItem

interface RegistrationResidenceView : SingleButtonDialogCallback {
    fun showCountries(countries: List<CountryItem>, selectedCountryOfResidenceInfo: String)
}
