/*
 * Receives the position of the date tapped in the picker's list.
 */
package com.calvetia.calvetia.statements.download.datepicker

interface StatementDatePickerPresenter {

    fun onDateClicked(index: Int)

}
