/*
 * Builds the blocked-account presenter from the given view, a root navigation service made from
 * the caller's router, and the analytics service held by AnalyticsModule.
 */
package com.calvetia.calvetia.account.blocked

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.NavigationModule

object BlockedAccountPresenterCreator {

    fun createPresenter(view: BlockedAccountView, router: Router): BlockedAccountPresenter {
        return BlockedAccountPresenterImpl(
                view,
                NavigationModule.rootNavigationService(router),
                AnalyticsModule.service)
    }
}
