/*
 * Builds a LoadScreenPresenterImpl for a view and router. Navigation and dialog services are bound
 * to that router. Remote and client services come from module members, and a new FlagProvider is
 * created for each presenter.
 */
package com.calvetia.calvetia.registration.loadscreen

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.commonui.searchabledialog.FlagProvider
import com.calvetia.calvetia.module.ClientModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object LoadScreenPresenterCreator {
    fun create(view: LoadScreenView, router: Router): LoadScreenPresenter {
        return LoadScreenPresenterImpl(NavigationModule.createRootNavigationService(router), view, RemoteModule.remoteService, DialogModule.createDialogService(router), ClientModule.clientService(), FlagProvider())
    }
}
