/*
 * Finds the app's configuration locale through App.getContext(). It uses the locale list on
 * Android N and later and the deprecated single-locale field on older versions. languageTag is
 * derived from that choice, while both separators come from DecimalFormatSymbols.
 */
package com.calvetia.calvetia.locale

import android.annotation.TargetApi
import android.os.Build
import com.calvetia.calvetia.App
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class LocaleServiceImpl : LocaleService {

    /**
     * for API 24 and above
     *
     * @return [Locale]
     */
    private val localeFromList: Locale
        @TargetApi(Build.VERSION_CODES.N)
        get() = App.getContext().resources.configuration.locales[0]

    /**
     * for API versions below 24
     *
     * @return [Locale]
     */
    @Suppress("DEPRECATION")
    private val legacyLocale: Locale get() = App.getContext().resources.configuration.locale

    /**
     * Converts the chosen locale with toLanguageTag, so Locale.US gives "en-US".
     */
    override val languageTag: String
        get() = getLocale().toLanguageTag()

    override fun getMonetaryDecimalSeparator(): Char {
        // DecimalFormatSymbols.getInstance() uses the default format locale, not the value of
        // getLocale(), so both separators follow that default.
        return DecimalFormatSymbols.getInstance().monetaryDecimalSeparator
    }

    override fun getLocale(): Locale {
        // The SDK check keeps the N-only locales call from running on older devices.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) localeFromList else legacyLocale
    }

    override fun getGroupingSeparator(): Char {
        return DecimalFormatSymbols.getInstance().groupingSeparator
    }
}
