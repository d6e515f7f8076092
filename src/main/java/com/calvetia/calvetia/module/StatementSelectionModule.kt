package com.calvetia.calvetia.module

import com.calvetia.calvetia.statements.selection.StatementSelectionService
import com.calvetia.calvetia.statements.selection.StatementSelectionServiceImpl

object StatementSelectionModule {

  /**
   * The service is built only on first read of statementSelectionService.
   */
  private val serviceLazy = lazy { StatementSelectionServiceImpl.getService() }

  val statementSelectionService: StatementSelectionService
    get() = serviceLazy.value

}
