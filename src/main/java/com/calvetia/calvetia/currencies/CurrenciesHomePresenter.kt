/*
 * Declares what the currencies home screen asks of its presenter: setup and load state, dialog and
 * retry results, refresh, dashboard notification clicks and dismissal, the P2p flag, currency
 * choice and top-up.
 */
package com.calvetia.calvetia.currencies

import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.mvp.Presenter
import com.calvetia.calvetia.service.currency.Currency

interface CurrenciesHomePresenter : Presenter {

    fun onViewCreated()
    fun isLoaded(): Boolean

    fun onDialogResult(dialogId: DialogId)

    fun onRetry()

    fun refreshData()

    fun dismissNotification(notificationType: DashboardNotificationType)

    fun onNotificationClicked(notificationType: DashboardNotificationType)

    fun setP2pEnabled(p2pEnabled: Boolean)

    fun onCurrencySelected(currency: Currency?)

    fun getDefaultCurrency(): Currency?

    fun onTopUpClicked()
}
