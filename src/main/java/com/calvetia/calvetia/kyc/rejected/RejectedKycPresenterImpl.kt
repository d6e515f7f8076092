/*
 * Turns rejected KYC actions into navigation. proceed shows the message and then logout.
 * openSupport records an analytics event before opening customer support.
 */
package com.calvetia.calvetia.kyc.rejected

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.navigation.RootNavigationService

class RejectedKycPresenterImpl(
    view: RejectedKycView?,
    private val navigation: RootNavigationService,
    private val analyticsService: AnalyticsService
): RejectedKycPresenter {

    private var view: RejectedKycView? = view

    override fun proceed() {
        view?.showMessage()
        navigation.showLogout(true)
    }

    override fun openSupport() {
        // The "from" parameter tags the click with this screen's source, so it can be told apart
        // from support clicks logged with other sources.
        analyticsService.logEvent(
            event = AnalyticsEvent.CLIENT_SUPPORT_CLICK,
            "from" to "rejected_kyc"
        )
        navigation.navigateToCustomerSupport()
    }

    override fun destroy() {
        // After this, proceed still navigates to logout but skips the message.
        view = null
    }
}
