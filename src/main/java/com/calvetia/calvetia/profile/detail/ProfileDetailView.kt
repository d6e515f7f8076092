/*
 * Fields the profile screen can display; each takes ready-made text, and the presenter passes
 * empty strings for missing values.
 */
package com.calvetia.calvetia.profile.detail

interface ProfileDetailView {
    fun showPhoneNumber(phoneNumber: String)
    fun showDateOfBirth(dob: String)
    fun showNationality(nationality: String)
    fun showName(name: String)
    fun showCountry(country: String)
    fun showAddress(address: String)
    fun showEmail(email: String)
}
