/*
 * Lists the events a personal-details registration screen reports to its presenter: field edits,
 * the title, nationality and date pickers, back and next navigation, and submission, plus country
 * loading and teardown through destroy.
 */
package com.calvetia.calvetia.registration.personaldetails

import android.content.Context
import com.calvetia.calvetia.local.model.CountryItem

interface RegistrationPersonalDetailsPresenter {
    fun getSelectedCountryCode(): String?
    fun loadCountries(context: Context)
    fun onCountrySelected(countryItem: CountryItem)
    /**
     * Day comes first, then the month index, then the year.
     */
    fun onDateSelected(day: Int, monthIndex: Int, year: Int)
    fun onFirstNameChanged(name: String)
    fun onLastNameChanged(name: String)
    fun onMiddleNameChanged(name: String)
    fun onNationalityClicked()
    fun onSsnChanged(ssn: String)
    fun onTitleClicked()
    fun onTitleSelected(index: Int)
    fun onBackPressed()
    fun onNextClicked()
    fun onSubmitClicked()
    fun destroy()
    fun onDobClicked()
    fun setDateOfBirth(dayOfMonth: Int, monthOfYear: Int, year: Int)
    fun goBack(): Boolean
}
