/*
 * proceed shows the view's message and then calls showLogout(true). destroy clears the view, so
 * later calls skip the message.
 */
package com.calvetia.calvetia.kyc.manual

import com.calvetia.calvetia.navigation.RootNavigationService

class ManualKycPresenterImpl(
    view: ManualKycView?,
    private val navigationService: RootNavigationService
): ManualKycPresenter {

    private var view: ManualKycView? = view

    override fun proceed() {
        view?.showMessage()
        navigationService.showLogout(true)
    }

    override fun destroy() {
        view = null
    }
}
