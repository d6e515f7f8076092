/*
 * Builds the manual KYC presenter from its view and a root navigation service made from the
 * controller's router.
 */
package com.calvetia.calvetia.kyc.manual

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule

object ManualKycPresenterCreator {

    fun createPresenter(view: ManualKycView, router: Router): ManualKycPresenter {
        return ManualKycPresenterImpl(view, NavigationModule.createRootNavigationService(router))
    }
}
