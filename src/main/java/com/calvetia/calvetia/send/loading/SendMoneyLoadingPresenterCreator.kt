package com.calvetia.calvetia.send.loading

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.ErrorHandlerModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.contacts.ContactsService

/**
 * A utility class used to create all required instances of objects to be used in the [SendMoneyLoadingPresenterImpl] class.
 */
object SendMoneyLoadingPresenterCreator {

    /**
     * Creates an instance of the [SendMoneyLoadingPresenterImpl] class.
     *
     * @param [view] An instance of the [SendMoneyLoadingView] that will be used to manipulate the UI.
     * @param [router] An instance of the [Router] that will be used to control conductor screen transactions.
     *
     * @return A new instance of [SendMoneyLoadingPresenterImpl].
     */
    fun create(
        view: SendMoneyLoadingView,
        router: Router,
        contactsService: ContactsService,
        peerToPeerService: PeerToPeerService,
        remoteConfigService: RemoteConfigService,
        countryOfResidence: String
    ): SendMoneyLoadingPresenter {
        // Every collaborator except the injected services and country is created fresh from the
        // modules, tied to this router where navigation, dialogs or error handling need it;
        // argument order must match the constructor of the implementation.
        return SendMoneyLoadingPresenterImpl(
            view,
            peerToPeerService,
            NavigationModule.createRootNavigationService(router),
            RemoteModule.remoteService,
            ErrorHandlerModule.createErrorHandlerServiceV2(router),
            remoteConfigService,
            contactsService,
            countryOfResidence,
            DialogModule.createDialogService(router),
            AnalyticsModule.service
        )
    }
}
