/*
 * Builds the download presenter from the view, the screen title and several collaborators. The
 * root navigation service and the error handler from createErrorHandlerServiceV2 are both made
 * from the given router. The statement selection service, session store and remote service are
 * taken from their modules.
 */
package com.calvetia.calvetia.statements.download

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.SessionModule
import com.calvetia.calvetia.module.StatementSelectionModule

object StatementDownloadPresenterCreator {

    fun createPresenter(
        view: StatementDownloadView,
        title: String,
        router: Router
    ): StatementDownloadPresenter =
        StatementDownloadPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            title,
            StatementSelectionModule.statementSelectionService,
            SessionModule.getSessionStore(),
            RemoteModule.remoteService,
            ErrorHandlerModule.createErrorHandlerServiceV2(router)
        )
}
