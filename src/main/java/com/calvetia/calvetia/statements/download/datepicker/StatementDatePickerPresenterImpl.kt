/*
 * Records a tapped date in the selection model and returns to the download screen. The model's
 * type picks the target: FROM writes startIndex, TO writes endIndex, with the index taken as
 * given, relative to the list the picker showed.
 */
package com.calvetia.calvetia.statements.download.datepicker

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.statements.selection.StatementSelectionModel

internal class StatementDatePickerPresenterImpl(
    private var view: StatementDatePickerView?,
    private val navigation: RootNavigationService,
    private val statementSelectionModel: StatementSelectionModel
) : StatementDatePickerPresenter {

    override fun onDateClicked(index: Int) {
        when (statementSelectionModel.type) {
            StatementSelectionModel.DateSelectionType.FROM -> statementSelectionModel.startIndex = index
            StatementSelectionModel.DateSelectionType.TO -> statementSelectionModel.endIndex = index
        }

        // Returns to the screen tagged StatementDownloadController.
        navigation.popToTag("StatementDownloadController")
    }

}
