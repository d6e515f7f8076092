/*
 * Builds the transfer presenter by combining the caller's view, router, currencies, amounts, rate
 * and alerts service with services obtained from the app's modules.
 */
package com.calvetia.calvetia.exchange.transfer

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.module.AnalyticsModule
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.module.RemoteModule
import com.calvetia.calvetia.module.UserAcquisitionModule
import com.calvetia.calvetia.remote.model.rate.Rate
import com.calvetia.calvetia.service.currency.CurrencyType

internal object TransferPresenterCreator {

    fun create(view: TransferView, router: Router, srcCurrencyType: CurrencyType, srcAmount: String, destCurrencyType: CurrencyType, destAmount: String, rate: Rate, alertsService: AlertsService): TransferPresenter {
        // The navigation, dialog and user-acquisition services come from factory calls made on
        // each create, and the first two are built from the given router; the remote,
        // loading-screen and analytics services are read from module properties.
        return TransferPresenterImpl(view, NavigationModule.createRootNavigationService(router), RemoteModule.remoteService, DialogModule.createDialogService(router), srcCurrencyType, srcAmount, destCurrencyType, destAmount, rate,
                UserAcquisitionModule.createUserAcquisitionService(), LoadingScreenModule.topLevelLoadingScreenService, alertsService, AnalyticsModule.service)
    }
}
