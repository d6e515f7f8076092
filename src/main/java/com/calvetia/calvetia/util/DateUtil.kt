/*
 * Turns epoch millis, Date values and server timestamp strings into locale-specific display text.
 * Server strings are parsed as UTC with the pattern yyyy-MM-dd'T'HH:mm. The results are then
 * formatted in the default time zone, so the displayed day can shift. Each parse goes through
 * invokeOrNull, and when that yields null the function returns null instead of text.
 */
package com.calvetia.calvetia.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date parsing and locale-aware formatting helpers.
 */
object DateUtil {

    fun now(): Date {
        return Date(System.currentTimeMillis())
    }

    fun formatDate(date: Long, locale: Locale): String? {
        // Negative values count as no date. Zero, the epoch, is still formatted.
        if (date < 0) return null
        return DateFormat.getDateInstance(DateFormat.LONG, locale)
            .format(Date(date))
    }

    fun formatTime(date: Long, locale: Locale): String? {
        if (date < 0) return null
        // HH always gives 24-hour time, such as 15:05, whatever the locale.
        return SimpleDateFormat("HH:mm", locale)
            .format(Date(date))
    }

    fun formatDateTime(date: Date, locale: Locale): String {
        return DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.MEDIUM,
            locale
        ).format(date)
    }

    fun formatServerDate(date: String, locale: Locale): String? {
        // parse(String) reads from the start and ignores trailing text, so seconds or a zone
        // suffix after the minutes are skipped.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        parser.timeZone = TimeZone.getTimeZone("UTC")
        val formatter = DateFormat.getDateInstance(DateFormat.LONG, locale)
        return invokeOrNull { parser.parse(date) }
            ?.let { formatter.format(it) }
    }

    fun formatServerDateShortMonth(date: String, locale: Locale): String? {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        parser.timeZone = TimeZone.getTimeZone("UTC")
        // Produces the four-digit year, a hyphen, then the full month name in the given locale.
        val formatter = SimpleDateFormat("yyyy-MMMM", locale);
        return invokeOrNull { parser.parse(date) }
            ?.let { formatter.format(it) }
    }

    fun formatServerDateTime(date: String, locale: Locale): String? {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        parser.timeZone = TimeZone.getTimeZone("UTC")
        val formatter = DateFormat.getDateTimeInstance(
            DateFormat.LONG,
            DateFormat.MEDIUM,
            locale,
        )
        return invokeOrNull { parser.parse(date) }
            ?.let { formatter.format(it) }
    }

    fun serverDateTimeToDate(date: String): Date? {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        parser.timeZone = TimeZone.getTimeZone("UTC")
        return invokeOrNull { parser.parse(date) }
    }

    fun daysBetween(from: Date, to: Date): Long {
        val diff = to.time - from.time
        // Works on raw millis with integer division, which truncates toward zero. For example, 36
        // hours gives 1. The result is negative when to is before from.
        return diff / (24 * 60 * 60 * 1000)
    }
}
