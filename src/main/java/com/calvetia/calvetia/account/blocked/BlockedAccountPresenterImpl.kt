/*
 * Handles the blocked-account screen's two actions. Logout asks navigation for a logout with hard
 * set to true. Contact support first logs a support-click event tagged as coming from the blocked
 * account, then opens customer support. The view is kept only so that destroy can clear it.
 */
package com.calvetia.calvetia.account.blocked

import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.analytics.AnalyticsService
import com.calvetia.calvetia.navigation.RootNavigationService

class BlockedAccountPresenterImpl(private var view: BlockedAccountView?,
                                  private val navigationService: RootNavigationService,
                                  private val analyticsService: AnalyticsService) : BlockedAccountPresenter {


    override fun onLogout() {
        navigationService.showLogout(hard = true)
    }

    override fun onContactSupport() {
        analyticsService.logEvent(AnalyticsEvent.CLIENT_SUPPORT_CLICK,"from" to "blocked_account")
        navigationService.navigateToCustomerSupport()
    }

    override fun destroy() {
        view = null
    }
}
