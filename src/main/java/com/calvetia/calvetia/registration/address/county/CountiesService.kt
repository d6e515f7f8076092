/*
 * Lists a country's counties, or null, and translates county names to codes and back.
 */
package com.calvetia.calvetia.registration.address.county

interface CountiesService {
    fun counties(countryCode: String?): Array<County>?
    fun findCountyCode(countyName: String?, countryCode: String?): String?
    fun findCountyName(countyCode: String?, countryCode: String?): String?
}
