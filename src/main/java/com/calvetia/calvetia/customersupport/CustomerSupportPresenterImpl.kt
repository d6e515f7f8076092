/*
 * On start, hides the loading screen and shows the message that matches its type. Call and website
 * taps are forwarded to the view with a fixed phone number and URL. After destroy nulls the view,
 * every method except start's hideLoadingScreen does nothing.
 */
package com.calvetia.calvetia.customersupport

import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService

class CustomerSupportPresenterImpl(
    private var view: CustomerSupportView?,
    private val messageType: CustomerSupportController.MessageType,
    private val loadingScreenService: LoadingScreenService
) : CustomerSupportPresenter {
    override fun destroy() {
        view = null
    }

    override fun call() {
        val phoneNumber = "+440000000000"
        view?.dialNumber(phoneNumber)
    }

    override fun openWebsite() {
        val url = "https://www.support.example/#contact"
        view?.openUrl(url)
    }

    override fun start() {
        loadingScreenService.hideLoadingScreen()
        // The when covers all three MessageType values, so a new constant must get a branch here.
        when (messageType) {
            CustomerSupportController.MessageType.NUMBER_OF_TRIES_EXCEEDED -> view?.showTriesExceeded()
            CustomerSupportController.MessageType.FAILED_TO_REQUEST_NEW_CARD -> view?.showNewCardFailed()
            CustomerSupportController.MessageType.NONE -> view?.clearMessage()
        }
    }
}
