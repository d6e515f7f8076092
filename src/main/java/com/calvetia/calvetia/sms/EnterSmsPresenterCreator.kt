/*
 * Builds the SMS presenter. The router goes only to the navigation and dialog service factories.
 * Every other collaborator comes from a module property or factory call.
 */
package com.calvetia.calvetia.sms

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.UserAcquisitionModule
import com.calvetia.calvetia.util.PasscodeSource

object EnterSmsPresenterCreator {
    /**
     * Passcode and passcodeSource pass through unchanged. The presenter opens passcode entry only
     * when both are non-null.
     */
    fun createPresenter(view: EnterSmsView, router: Router, passcode: String?, passcodeSource: PasscodeSource?): EnterSmsPresenter {
        return EnterSmsPresenterImpl(
            view,
            NavigationModule.getNavigationService(router),
            RemoteModule.remoteService,
            DialogModule.createDialogService(router),
            passcode,
            passcodeSource,
            LoadingScreenModule.topLevelLoadingScreenService,
            LoadingScreenModule.dashboardLoadingScreenService,
            UserAcquisitionModule.createUserAcquisitionService(),
            AnalyticsModule.service
        )
    }
}
