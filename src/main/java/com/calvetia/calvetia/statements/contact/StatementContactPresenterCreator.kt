/*
 * Builds the contact presenter from the view, a root navigation service made from the given
 * router, and the tabs service taken from TabsModule.
 */
package com.calvetia.calvetia.statements.contact

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.TabsModule

object StatementContactPresenterCreator {
    fun createPresenter(view: StatementContactView, router: Router): StatementContactPresenter =
        StatementContactPresenterImpl(
            view,
            NavigationModule.createRootNavigationService(router),
            TabsModule.tabsService
        )
}
