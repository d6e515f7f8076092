/*
 * Formats the confirmation text from a string template and the currency, and pushes it to the view
 * on start. Confirming navigates to dashboard loading. destroy drops the view, so a later start
 * shows nothing.
 */
package com.calvetia.calvetia.currencies.linkcard.confirmation

import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.service.string.StringService

class LinkConfirmationPresenterImpl(
    private var view: LinkConfirmationView?,
    private val navigation: RootNavigationService,
    private val stringService: StringService,
    private val currency: String
) : LinkConfirmationPresenter {

    override fun start() {
        view?.let {view ->
            val description = String.format(stringService.linkCardConfirmationDescription(), currency)
            view.showDescription(description)
        }
    }

    override fun destroy() {
        view = null
    }

    override fun onConfirm() {
        navigation.showDashboardLoading()
    }
}
