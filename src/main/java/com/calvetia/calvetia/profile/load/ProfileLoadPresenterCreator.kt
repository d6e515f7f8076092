/*
 * Builds a ProfileLoadPresenterImpl from module-provided services, binding navigation and dialogs
 * to the router it is given.
 */
package com.calvetia.calvetia.profile.load

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule

object ProfileLoadPresenterCreator {

    /**
     * Navigation and the dialog service share one router, so the detail screen and error dialogs
     * act on the same stack.
     */
    fun create(view: ProfileLoadView, router: Router): ProfileLoadPresenter = ProfileLoadPresenterImpl(
            view = view,
            navigation = NavigationModule.createRootNavigationService(router),
            remote = RemoteModule.remoteService,
            dialogService = DialogModule.createDialogService(router),
            localeService = LocaleModule.createLocaleService())
}
