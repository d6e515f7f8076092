/*
 * Holds the date picker's state and decides whether the view's confirm button is enabled. The set*
 * methods only store the starting day, month, year and the bounds, so they must be called before
 * attachView. attachView then fixes the working date, falling back to today's field when a
 * starting value is out of range, shows it and checks it. Each change* call updates one field and
 * checks again. After destroy, every view call becomes a no-op.
 */
package com.calvetia.calvetia.dialog.datepicker

import java.util.Calendar

class GlintDatePickerPresenterImpl(
    private var view: GlintDatePickerView?
) : GlintDatePickerPresenter {
    private var maxYear = 2100
    private var minYear = 1900

    /**
     * -1 is outside 0..11, so unless setMonthIndex is called, attachView takes the current month;
     * the default year 1900 and day 31 fall inside their ranges and are kept.
     */
    private var initialYear = 1900
    private var initialMonth = -1
    private var initialDay = 31

    private var day = 31
    private var month = 31
    private var year = 1900

    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    /**
     * A null bound accepts any date; the test is strict, so a date at exactly minDate's instant
     * fails.
     */
    fun isAfterMinDate(calendar: Calendar) = minDate.let { it == null || calendar.after(it) }

    fun isBeforeMaxDate(calendar: Calendar) = maxDate.let { it == null || calendar.before(it) }

    /**
     * month is zero-based as in Calendar; only days 29 to 31 are checked against it, e.g. day 29,
     * month 1, year 1900 fails (divisible by 100, not 400), while year 2000 passes.
     */
    fun isValidDate(day: Int, month: Int, year: Int) : Boolean {
        if (day < 1 || month < 0) return false

        val bigMonths = listOf(0, 2, 4, 6, 7, 9, 11)
        return when (day) {
            29 -> month != 1 || year.let { (it % 4 == 0 && it % 100 != 0) || it % 400 == 0 }
            30 -> month != 1
            31 -> month in bigMonths
            else -> true
        }
    }

    private fun updateConfirmEnabled() {
        Calendar.getInstance().let {
            // set keeps the current time of day from getInstance, so min/max comparisons also
            // involve the clock time.
            it.set(year, month, day)

            (isValidDate(day, month, year) && isAfterMinDate(it) && isBeforeMaxDate(it)
                ).let { isValid -> if (isValid) view?.enableConfirm() else view?.disableConfirm() }
        }
    }

    override fun attachView() {
        Calendar.getInstance().run {
            // Out-of-range starting values fall back to today's field, e.g. an initialDay of 0
            // becomes today's day of month.
            day = if (initialDay in 1..31) initialDay else get(Calendar.DAY_OF_MONTH)
            month = if (initialMonth in 0..11) initialMonth else get(Calendar.MONTH)
            year =
                if (initialYear in minYear..maxYear) initialYear else get(Calendar.YEAR)

            initialize()
        }

        updateConfirmEnabled()
    }

    override fun destroy() {
        view = null
    }

    override fun initialize() {
        view?.showDate(day, month, year)
    }

    /**
     * The callback runs at once with the current day, month and year; it is not stored.
     */
    override fun setOnDateSelected(callback: ((day: Int, month: Int, year: Int) -> Unit)?) {
        callback?.invoke(day, month, year)
    }

    override fun setDay(day: Int) {
        this.initialDay = day
    }

    override fun setMonthIndex(monthIndex: Int) {
        this.initialMonth = monthIndex
    }

    override fun setYear(year: Int) {
        this.initialYear = year
    }

    override fun setMinValidDate(calendar: Calendar?) {
        minDate = calendar
    }

    override fun setMaxValidDate(calendar: Calendar?) {
        maxDate = calendar
    }

    override fun setMinYear(year: Int) {
        minYear = year
    }

    override fun setMaxYear(year: Int) {
        maxYear = year
    }

    /**
     * Each change re-evaluates the confirm state with the new field and the two unchanged ones.
     */
    override fun changeMonthIndex(value: Int) {
        month = value
        updateConfirmEnabled()
    }

    override fun changeDay(value: Int) {
        day = value
        updateConfirmEnabled()
    }

    override fun changeYear(value: Int) {
        year = value
        updateConfirmEnabled()
    }

}
