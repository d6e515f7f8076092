/*
 * Finds a flag drawable by the country's two-letter code, lowercased with a "_flag" suffix. For
 * example, "DE" looks up "de_flag".
 */
package com.calvetia.calvetia.commonui.searchabledialog

import com.calvetia.calvetia.App
import com.calvetia.calvetia.local.model.CountryItem

class FlagProvider {

    fun getFlagResource(countryItem: CountryItem): Int? {
        val context = App.getContext()
        val resources = context.resources
        var identifier = resources.getIdentifier("${countryItem.alphaTwoCode.lowercase()}_flag",
            "drawable", context.packageName)
        // getIdentifier returns 0 when no resource matches, so the code falls back to
        // "holder_flag". The method never returns null, though it may return 0.
        if (identifier <= 0) {
            identifier = resources.getIdentifier("holder_flag", "drawable", context.packageName)
        }
        return identifier
    }
}
