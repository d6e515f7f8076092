/*
 * Copies each view-model field to the view, using empty text for nulls, and formats the date of
 * birth for the current locale. Once destroy clears the view reference, loadProfile does nothing.
 */
package com.calvetia.calvetia.profile.detail

import com.calvetia.calvetia.locale.LocaleService
import java.text.DateFormat
import java.text.SimpleDateFormat

class ProfileDetailPresenterImpl(
    private var v: ProfileDetailView?,
    private val viewModel: ProfileDetailViewModel,
    private val localeService: LocaleService
) : ProfileDetailPresenter {

    override fun loadProfile() {
        v?.showName(viewModel.name ?: "")
        v?.showEmail(viewModel.email ?: "")
        v?.showPhoneNumber(viewModel.phoneNumber ?: "")
        v?.showAddress(viewModel.address ?: "")
        v?.showCountry(viewModel.country ?: "")
        v?.showDateOfBirth(formatDate(viewModel.dob))
        v?.showNationality(viewModel.nationality ?: "")
    }

    // Converts a "yyyy/MM/dd" date into the locale's long date format; empty on missing or invalid input.
    fun formatDate(stringDate: String?): String {
        if (stringDate.isNullOrEmpty()) {
            return ""
        }
        // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into
        // the next year rather than failing.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, localeService.getLocale())
        var dateString = ""
        try {
            // Input that does not fit the pattern, such as text without slashes, throws;
            // dateString then stays empty and the date shows blank.
            dateString = dateFormat.format(sdf.parse(stringDate))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dateString
    }

    override fun destroy() {
        v = null
    }
}
