/*
 * Builds the expiry-date card activation presenter by combining the caller's per-screen inputs
 * with services from the module objects. Navigation and dialog services are created from the given
 * router on each call. The remote, loading-screen and analytics services are read from module
 * properties.
 */
package com.calvetia.calvetia.card.activate.home.activatecardwithexpiry

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.UserAcquisitionModule
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.PaymentInstrumentService
import com.calvetia.calvetia.service.toasts.ToastsService
import java.util.Calendar

object ActivateCardWithExpiryPresenterCreator {

    fun create(
        view: ActivateCardWithExpiryView,
        router: Router,
        paymentInstrumentResponse: PaymentInstrumentResponse,
        paymentInstrumentService: PaymentInstrumentService,
        toastsService: ToastsService
    ): ActivateCardWithExpiryPresenter {
        return ActivateCardWithExpiryPresenterImpl(
            view = view,
            remoteService = RemoteModule.remoteService,
            paymentInstrumentResponse = paymentInstrumentResponse,
            paymentInstrumentService = paymentInstrumentService,
            currentCalendar = Calendar.getInstance(),
            loadingScreenService = LoadingScreenModule.topLevelLoadingScreenService,
            navigation = NavigationModule.createRootNavigationService(router),
            toastService = toastsService,
            dialogService = DialogModule.createDialogService(router),
            userAquisitionService = UserAcquisitionModule.createUserAcquisitionService(),
            analyticsService = AnalyticsModule.service
        )
    }
}
