package com.calvetia.calvetia.module

import com.calvetia.calvetia.statements.selection.StatementSelectionService
import com.calvetia.calvetia.statements.selection.StatementSelectionServiceImpl

object StatementSelectionModule {

  /**
   * getInstance runs only on first read of statementSelectionService.
   */
  private val serviceLazy = lazy { StatementSelectionServiceImpl.getInstance() }

  val statementSelectionService: StatementSelectionService
    get() = serviceLazy.value

}
