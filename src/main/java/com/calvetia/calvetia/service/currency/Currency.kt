/*
 * Value type for a currency that is identified by its code alone. The literal "GGM" is treated as
 * the single non-fiat unit, shown as gold. Equality, hashing and every display helper branch on
 * that code.
 */
package com.calvetia.calvetia.service.currency

class Currency(private val currencyCode: String) {
    /**
     * False only for "GGM"; every other code counts as fiat.
     */
    private val isFiat: Boolean = (currencyCode != "GGM")

    override fun equals(other: Any?): Boolean {
        // A very common short-circuit...
        if (other == null)
            return false

        // Two instances are equal only when the other object is a Currency with the same code.
        if (other is Currency && other.currencyCode == currencyCode)
            return true

        if (other is Currency && other.currencyCode == currencyCode)
            return true

        return false
    }

    fun getCode(): String {
        return this.currencyCode
    }

    /**
     * "GGM" uses 4 decimal places and every other code uses 2.
     */
    fun getDecimalPlaces(): Int {
        return if (currencyCode == "GGM") {
            4
        } else {
            2
        }
    }

    fun getDisplayName(): String {
        return if (currencyCode == "GGM") {
            "GOLD"
        } else {
            currencyCode
        }
    }

    override fun hashCode(): Int {
        var result = currencyCode.hashCode()
        // isFiat is derived from the code, so equal codes always give equal hashes, in line with
        // equals.
        result = 31 * result + isFiat.hashCode()
        return result
    }

    /**
     * For example, "USD" gives "USD " with a trailing space, and "GGM" gives "g".
     */
    fun getDisplayPrefix(): String {
        return if (currencyCode == "GGM") {
            "g"
        } else {
            "$currencyCode "
        }
    }

    fun isFiat(): Boolean {
        return isFiat
    }

    /**
     * For example, "GGM, GOLD" or "EUR, EUR".
     */
    override fun toString(): String {
        return "$currencyCode, ${getDisplayName()}"
    }

}
