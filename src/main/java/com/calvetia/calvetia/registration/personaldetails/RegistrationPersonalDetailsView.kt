/*
 * Defines what a personal-details presenter can tell its screen: fill in fields, flag a per-field
 * error, open the title, date and nationality pickers or a searchable list, show progress, and
 * toggle the submit and next buttons. Through SingleButtonDialogCallback, the same object also
 * receives single-button dialog callbacks.
 */
package com.calvetia.calvetia.registration.personaldetails

import com.calvetia.calvetia.commonui.searchabledialog.SearchData
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import java.util.Calendar

interface RegistrationPersonalDetailsView : SingleButtonDialogCallback {
    fun hideKeyboard()

    fun showTitles(titles: Array<String>)
    fun showFirstNameError()
    /**
     * Takes the date as day, month index and year, in the same order as the presenter's
     * onDateSelected.
     */
    fun showDatePicker(maxValidLimit: Calendar, day: Int, monthIndex: Int, year: Int)

    fun showMiddleNameError()
    fun showLastNameError()

    fun showCountryCode(countryCode: String)
    fun showCountryError()

    fun showSsn(formattedSsn: String?)
    fun showSsnError()
    fun showSsnHint()

    fun showTitle(title: String)
    fun showFirstName(firstName: String)
    fun showMiddleName(middleName: String)
    fun showLastName(lastName: String)
    fun showNationality(nationalityLabel: String, drawableId: Int?)
    fun showDobError()
    fun showNationalityError()

    fun showProgress()
    fun hideProgress()

    fun finishRegistration()
    fun showSearchableData(searchableData: List<SearchData>)
    fun showDob(dob: String?)
    fun showNationalityPicker()
    fun hideNextButton()
    fun enableSubmitButton()
    fun disableSubmitButton()
}
