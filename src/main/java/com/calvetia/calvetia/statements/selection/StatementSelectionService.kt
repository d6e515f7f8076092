/*
 * Contract for storing and returning the shared statement date-selection model, which may be null.
 */
package com.calvetia.calvetia.statements.selection

interface StatementSelectionService {
    fun setModel(model: StatementSelectionModel?)

    fun retrieveModel(): StatementSelectionModel?
}
