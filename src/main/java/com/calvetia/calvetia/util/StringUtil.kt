package com.calvetia.calvetia.util

object StringUtil {

    /**
     * Joins the parts that are not null or blank, trimming each first when trim is true.
     */
    fun joinNonBlank(separator: String, trim: Boolean, vararg parts: String?): String =
        parts.filterNot { it.isNullOrBlank() }
            .joinToString(separator) { if (trim) it!!.trim() else it!! }

    /**
     * Returns true when no values are passed, because all on an empty array is true.
     */
    fun allNotBlank(vararg values: String?): Boolean = values.all { !it.isNullOrBlank() }

    /**
     * Two-digit month, e.g. 3 -> "03".
     */
    fun padMonth(month: Int): String = month.toString().padStart(2, '0')
}
