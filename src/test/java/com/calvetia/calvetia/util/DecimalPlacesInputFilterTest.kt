/*
 * Checks the filter built with 2, "." and "," by typing one string at the end of the current text:
 * grouped digits with up to two decimals get through, while a third decimal, a second point or a
 * letter is dropped.
 */
package com.calvetia.calvetia.util

import android.app.Application
import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecimalPlacesInputFilterTest {

    private val filter = DecimalPlacesInputFilter(2, ".", ",")

    /**
     * Calls InputFilter.filter as the framework does when typing at the end: dstart and dend both
     * equal the current length, so nothing is replaced; null means accept as typed, "" means drop
     * it.
     */
    private fun type(current: String, typed: String): CharSequence? =
        filter.filter(typed, 0, typed.length, SpannedString(current), current.length, current.length)

    @Test
    fun acceptsGroupedDigitsWithUpToTheDecimalPlaces() {
        assertNull(type("1,000", "5"))
        // A comma group plus one decimal still leaves room for a second decimal.
        assertNull(type("1,000.2", "5"))
    }

    @Test
    fun rejectsAThirdDecimalAndASecondSeparator() {
        // "1.25" already has two decimals, so a 5 would make three.
        assertEquals("", type("1.25", "5"))
        assertEquals("", type("1.2", "."))
        assertEquals("", type("12", "a"))
    }
}
