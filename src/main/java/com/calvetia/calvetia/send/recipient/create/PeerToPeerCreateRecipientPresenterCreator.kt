/*
 * Builds the presenter. It passes the view and the two services through, and builds the dialog
 * service and the root navigation service from the same router. As a result, the presenter's
 * dialogs and screen changes act on the router of the screen that created it.
 */
package com.calvetia.calvetia.send.recipient.create

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.service.contacts.ContactsService

object PeerToPeerCreateRecipientPresenterCreator {

    fun createPresenter(
        view: PeerToPeerCreateRecipientView,
        router: Router,
        peerToPeerService: PeerToPeerService,
        contactsService: ContactsService
    ): PeerToPeerCreateRecipientPresenter {
        return PeerToPeerCreateRecipientPresenterImpl(
            view, peerToPeerService, contactsService,
            DialogModule.createDialogService(router),
            NavigationModule.createRootNavigationService(router)
        )
    }
}
