/*
 * Creates the support presenter from the view and message type, adding the dashboard
 * loading-screen service read from its module.
 */
package com.calvetia.calvetia.customersupport

import com.calvetia.calvetia.module.LoadingScreenModule

object CustomerSupportPresenterCreator {

    fun create(
        view: CustomerSupportView,
        messageType: CustomerSupportController.MessageType
    ): CustomerSupportPresenter {
        return CustomerSupportPresenterImpl(
            view,
            messageType,
            LoadingScreenModule.dashboardLoadingScreenService
        )
    }
}
