/*
 * Contract for the date picker's logic. Setters seed the starting date, year range and valid
 * limits. attachView and initialize start it, change methods take wheel values, and destroy ends
 * it.
 */
package com.calvetia.calvetia.dialog.datepicker

import java.util.Calendar

interface GlintDatePickerPresenter {

    fun initialize()

    fun changeMonthIndex(value: Int)

    fun changeDay(value: Int)

    fun changeYear(value: Int)

    fun attachView()

    fun setMonthIndex(monthIndex: Int)

    fun setDay(day: Int)

    fun setYear(year: Int)

    fun setMaxValidDate(maxValidLimit: Calendar?)

    fun setMinValidDate(minValidLimit: Calendar?)

    fun setMaxYear(maxYear: Int)

    fun setMinYear(minYear: Int)

    fun setOnDateSelected(callback: ((Int, Int, Int) -> Unit)?)

    fun destroy()
}
