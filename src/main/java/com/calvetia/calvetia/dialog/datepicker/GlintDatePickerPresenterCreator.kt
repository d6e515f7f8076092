/*
 * Builds the default presenter implementation bound to the given picker view.
 */
package com.calvetia.calvetia.dialog.datepicker

object GlintDatePickerPresenterCreator {

    fun create(datePickerView: GlintDatePickerView): GlintDatePickerPresenter {
        return GlintDatePickerPresenterImpl(datePickerView)
    }
}
