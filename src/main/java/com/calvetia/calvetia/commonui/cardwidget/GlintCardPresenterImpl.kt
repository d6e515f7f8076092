/*
 * Shows the card logo only when the client's country of residence is listed, and forgets its view
 * on destroy so later calls reach nothing.
 */
package com.calvetia.calvetia.commonui.cardwidget

import com.calvetia.calvetia.remote.model.client.ClientService

class GlintCardPresenterImpl(
    private var view: GlintCardView?,
    private val clientService: ClientService
) : GlintCardPresenter {

    private val supportedCountries = arrayOf("US")

    override fun showCardLogoIfSupported() {
        clientService.retrieveModel().let {
            val countryOfResidence = it.countryOfResidence
            // "US" shows the logo; null or any other value does nothing.
            if (countryOfResidence != null && supportedCountries.contains(countryOfResidence)) {
                view?.showCardLogo()
            }
        }
    }

    override fun destroy() {
        view = null
    }
}
