/*
 * Holds the client's registration details as one immutable snapshot in which every property is
 * optional and countryWhitelisted defaults to false. New states are built with copy, and init
 * returns the empty default model that ClientServiceImpl starts from and returns to on clear.
 */
package com.calvetia.calvetia.remote.model.client

import com.calvetia.calvetia.commonui.searchabledialog.SearchData
import com.calvetia.calvetia.local.model.CountryItem
import com.calvetia.calvetia.registration.personaldetails.DateOfBirth

/**
 * titles is an Array, so the generated equals and hashCode compare it by reference. Two models
 * with the same titles in different arrays are therefore not equal.
 */
data class ClientModel(
    val title: String? = null,
    val titles: Array<String>? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val ssn: String? = null,
    val dob: DateOfBirth? = null,
    val referralCode: String? = null,
    val email: String? = null,
    val password: String? = null,
    val county: String? = null,
    val countyDisplayValue: String? = null,
    val city: String? = null,
    val postcode: String? = null,
    val phoneNumber: String? = null,
    val countryOfResidence: String? = null,
    val selectedNationalityPosition: Int? = null,
    val countryCode: String? = null,
    val nationality: CountryItem? = null,
    val aptNumber: String? = null,
    val houseNameNumber: String? = null,
    val streetName: String? = null,
    val passcode: String? = null,
    val cardPin: String? = null,
    val validatePasscode: String? = null,
    val nationalities: List<SearchData>? = null,
    val countryWhitelisted: Boolean = false
) {
    companion object {
        fun init() = ClientModel()
    }
}
