/*
 * Assembles the rejected KYC presenter from its view, a root navigation service made from the
 * router, and the analytics service held by AnalyticsModule.
 */
package com.calvetia.calvetia.kyc.rejected

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.NavigationModule

object RejectedKycPresenterCreator {

    fun createPresenter(
        view: RejectedKycView,
        router: Router
    ): RejectedKycPresenter {
        return RejectedKycPresenterImpl(
            view, NavigationModule.createRootNavigationService(router), AnalyticsModule.service
        )
    }
}
