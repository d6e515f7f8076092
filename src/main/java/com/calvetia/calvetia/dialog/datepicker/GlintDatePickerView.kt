/*
 * Callbacks the presenter uses to show a date and toggle confirm.
 */
package com.calvetia.calvetia.dialog.datepicker

interface GlintDatePickerView {

    fun showDate(day: Int, month: Int, year: Int)

    fun enableConfirm()

    fun disableConfirm()
}
