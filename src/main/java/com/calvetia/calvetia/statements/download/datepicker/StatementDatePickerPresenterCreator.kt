/*
 * Builds the date picker's presenter, pairing the given view with a root navigation service made
 * from the controller's router and with the selection model that taps will update.
 */
package com.calvetia.calvetia.statements.download.datepicker

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.statements.selection.StatementSelectionModel

object StatementDatePickerPresenterCreator {

    fun createPresenter(
        view: StatementDatePickerView,
        router: Router,
        statementSelectionModel: StatementSelectionModel
    ): StatementDatePickerPresenter {
        return StatementDatePickerPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            statementSelectionModel
        )
    }

}
