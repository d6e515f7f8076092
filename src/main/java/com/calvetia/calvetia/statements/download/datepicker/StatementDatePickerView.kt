/*
 * Declares no members; the picker controller implements it to hand itself to its presenter.
 */
package com.calvetia.calvetia.statements.download.datepicker

interface StatementDatePickerView
