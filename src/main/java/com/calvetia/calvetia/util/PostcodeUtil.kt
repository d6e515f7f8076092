package com.calvetia.calvetia.util

object PostcodeUtil {

    /**
     * matches needs the whole string, so leading or trailing spaces fail; the inner space is
     * optional and case is ignored.
     */
    private val ukPostcode =
        Regex("^(GIR ?0AA|[A-PR-UWYZ]([0-9]{1,2}|[A-HK-Y][0-9]{1,2}|[0-9][A-HJKPS-UW]|[A-HK-Y][0-9][ABEHMNPRV-Y]) ?[0-9][ABD-HJLNP-UW-Z]{2})$",
            RegexOption.IGNORE_CASE)

    /**
     * UK postcode, with or without the space before the inward part.
     */
    fun isValidPostcode(postcode: String): Boolean = ukPostcode.matches(postcode)
}
