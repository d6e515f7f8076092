/*
 * Parses a date of birth from either a slash form "yyyy/M/d" or a display form "d MMM yyyy" into a
 * Calendar, then formats it for display or for the remote service and checks whether the person is
 * at least 18. The slash form is checked first, and a string with neither separator leaves the
 * calendar at the current date. Non-numeric parts throw NumberFormatException.
 */
package com.calvetia.calvetia.registration.personaldetails

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateOfBirth(
        value: String, // may be in case of required format (yyyy/MM/dd)
        private val locale: Locale
) {
    private val displayFormat = SimpleDateFormat("d MMM yyyy", locale)
    private val remoteServiceFormat = SimpleDateFormat("yyyy/MM/dd", locale)
    private val calendar: Calendar = Calendar.getInstance()

    init {
        when {
            value.contains("/") -> {
                val split = value.split('/')
                calendar.set(Calendar.YEAR, split[0].toInt())
                // Slash input uses months 1 to 12, so "2000/03/05" gives MONTH 2, which is March.
                calendar.set(Calendar.MONTH, split[1].toInt() - 1)
                calendar.set(Calendar.DATE, split[2].toInt())
            }
            value.contains(' ') -> {
                val split = value.split(' ')
                calendar.set(Calendar.DATE, split[0].toInt())
                calendar.set(Calendar.MONTH, parseMonth(split[1]))
                calendar.set(Calendar.YEAR, split[2].toInt())
            }
        }
    }

    private fun parseMonth(value: String): Int {
        val date = SimpleDateFormat("MMM", locale).parse(value)
        return Calendar.getInstance().apply { time = date }[Calendar.MONTH]
    }

    private fun yearsBetween(first: Calendar, last: Calendar): Int {
        var years = last[Calendar.YEAR] - first[Calendar.YEAR]
        // Drops a year if the birthday has not come yet: born 10 June 2000 and checked on 9 June
        // 2018 gives 18 - 1 = 17.
        if (first[Calendar.MONTH] > last[Calendar.MONTH] ||
                first[Calendar.MONTH] == last[Calendar.MONTH] &&
                first[Calendar.DATE] > last[Calendar.DATE]
        )
            years--
        return years
    }

    fun getCalendar(): Calendar = calendar

    fun getDisplayDate(): String = displayFormat.format(calendar.time)

    fun getRemoteDate(): String = remoteServiceFormat.format(calendar.time)

    fun isAdult(): Boolean {
        return yearsBetween(calendar, Calendar.getInstance()) >= 18
    }
}
