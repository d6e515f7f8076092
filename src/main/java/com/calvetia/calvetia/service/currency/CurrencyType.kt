/*
 * Currency type with the same code-based equality and display rules as Currency, plus a companion
 * registry of known types. initialize replaces the registry list and sets the display default.
 * GGM, USD and DEFAULT are lazy, so each is taken from whatever the registry holds at its first
 * read and stays fixed after that. Reading DEFAULT before initialize throws, because the lateinit
 * default is still unset.
 */
package com.calvetia.calvetia.service.currency

@Deprecated("CurrencyType has been replaced with CurrencyService")
class CurrencyType(private val currencyCode: String = "GGM") {
    private val isFiat: Boolean = (currencyCode != "GGM")

    companion object {
        // Until initialize runs, the registry holds one entry, a CurrencyType built with the
        // default code "GGM".
        var types: List<CurrencyType> = listOf(CurrencyType())
        private lateinit var default: CurrencyType

        fun findByCode(name: String): CurrencyType {
            // Codes that are not registered resolve to GGM.
            return types.find { it.getCode() == name } ?: GGM
        }

        private val ggmLazy = lazy {
            // This takes the first registered "GGM", or else the first entry; if initialize was
            // given an empty list, the first read throws an index error.
            this.types.find { it.getCode() == "GGM" } ?: this.types[0]
        }

        private val usdLazy = lazy {
            this.types.find { it.getCode() == "USD" } ?: this.types[0]
        }

        private val defaultLazy = lazy{
            default
        }

        // This is fixed at its first read, so a later initialize call does not change it.
        val DEFAULT: CurrencyType by defaultLazy


        val GGM: CurrencyType by ggmLazy

        val USD: CurrencyType by usdLazy

        // Call initialize before the first read of GGM, USD or DEFAULT. Later calls replace types
        // and default, but any lazy value already read keeps its old value.
        fun initialize(currencies: List<String>, displayCurrencyString: String) {
            types = currencies.map {
                CurrencyType(it)
            }
            default = CurrencyType(displayCurrencyString)
        }
    }

    override fun equals(other: Any?): Boolean {
        // A very common short-circuit...
        if (other == null)
            return false

        // Two instances are equal only when the other object is a CurrencyType with the same code.
        if (other is CurrencyType && other.currencyCode == currencyCode)
            return true

        if (other is CurrencyType && other.currencyCode == currencyCode)
            return true

        return false
    }

    fun getCode(): String {
        return this.currencyCode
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
        // This uses the same hash scheme as Currency, and it is consistent with equals because
        // isFiat depends only on the code.
        result = 31 * result + isFiat.hashCode()
        return result
    }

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

    override fun toString(): String {
        return "$currencyCode, ${getDisplayName()}"
    }

}
