/*
 * Assembles SendListRecipientsPresenterImpl, building root navigation from the given Router and a
 * new string service, so callers supply only the view and the two services. Each call returns a
 * new presenter with its own empty item state.
 */
package com.calvetia.calvetia.send.recipient.list

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.StringModule
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.currency.CurrencyService

object SendListRecipientsPresenterCreator {

    fun createPresenter(
        viewCreate: SendListRecipientsView,
        router: Router,
        peerToPeerService: PeerToPeerService,
        currencyService: CurrencyService
    ): SendListRecipientsPresenter =
        SendListRecipientsPresenterImpl(
            viewCreate,
            peerToPeerService,
            currencyService,
            NavigationModule.createRootNavigationService(router),
            StringModule.createStringService()
        )

}
