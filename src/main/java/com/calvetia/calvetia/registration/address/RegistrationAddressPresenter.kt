/*
 * Lists the actions the address screen calls on its presenter: one setter per field, county choice
 * by index or by name, the county picker, address lookup, back, continue, submit, saving and
 * release.
 */
package com.calvetia.calvetia.registration.address

interface RegistrationAddressPresenter {
    fun submit()
    fun goBack(): Boolean
    fun showCountyPicker()
    fun saveModel()
    fun destroy()
    fun showAddressLookup()
    fun setHouseName(value: String)
    fun selectCountyAt(countyIndex: Int)
    fun getCountyNames(): Array<String>?
    fun setStreetName(value: String)
    fun setAptNumber(value: String)
    fun onContinue()
    fun setPostcode(value: String)
    fun setTownName(value: String)
    fun selectCounty(county: String)
}
