/*
 * Lets the presenter log analytics and receive rate-dialog callbacks through the controller.
 */
package com.calvetia.calvetia.exchange.success

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback

interface ExchangeSuccessView : DoubleButtonDialogCallback {
    fun logEvent(event: AnalyticsEvent, purchaseCount: Int)
}
