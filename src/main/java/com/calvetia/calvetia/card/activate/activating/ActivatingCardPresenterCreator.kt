/*
 * Builds an ActivatingCardPresenterImpl from screen data and services passed in by the caller,
 * together with shared services taken from module singletons and factories.
 */
package com.calvetia.calvetia.card.activate.activating

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.card.CardScreensDataService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.UserAcquisitionModule
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService

object ActivatingCardPresenterCreator {
    fun createPresenter(
        view: ActivatingCardView,
        router: Router,
        cardScreenService: CardScreensDataService,
        paymentInstrumentService: PaymentInstrumentService,
        code: String,
        paymentInstrument: PaymentInstrumentResponse,
        expiryDate: String
        ): ActivatingCardPresenter {
        // The navigation and dialog services are created from the controller's router. The remote,
        // loading-screen and analytics services come from module properties. The argument order
        // must match the presenter's constructor, which takes the code, the instrument and the
        // expiry date right after the view.
        return ActivatingCardPresenterImpl(view, code,paymentInstrument,expiryDate,
            RemoteModule.remoteService,
            NavigationModule.createRootNavigationService(router),
            DialogModule.createDialogService(router),
            UserAcquisitionModule.createUserAcquisitionService() ,
            paymentInstrumentService,
            cardScreenService,
            LoadingScreenModule.topLevelLoadingScreenService,
            AnalyticsModule.service)
    }
}
