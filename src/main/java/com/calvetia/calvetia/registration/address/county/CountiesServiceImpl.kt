package com.calvetia.calvetia.registration.address.county

import com.calvetia.calvetia.constants.UsStates

/**
 * Only the US has a list of counties (its states); other countries give null and take a typed name.
 */
class CountiesServiceImpl : CountiesService {

    /**
     * Builds a new array on every call.
     */
    override fun counties(countryCode: String?): Array<County>? = when (countryCode) {
        "US" -> UsStates.getStates().map { County(it.name, it.code) }.toTypedArray()
        else -> null
    }

    /**
     * Falls back to the input, so findCountyCode("Ontario", "CA") returns "Ontario".
     */
    override fun findCountyCode(countyName: String?, countryCode: String?): String? =
        counties(countryCode)?.firstOrNull { it.name == countyName }?.code ?: countyName

    override fun findCountyName(countyCode: String?, countryCode: String?): String? =
        counties(countryCode)?.firstOrNull { it.code == countyCode }?.name ?: countyCode
}
