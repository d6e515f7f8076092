/*
 * Sends the user to dashboard loading on Done and on back alike, and reports the back press as
 * handled by returning true.
 */
package com.calvetia.calvetia.withdrawal.success

import com.calvetia.calvetia.navigation.RootNavigationService

class WithdrawalSuccessPresenterImpl(
    private var view: WithdrawalSuccessView?,
    private val navigation: RootNavigationService
) : WithdrawalSuccessPresenter {

    override fun onDoneClicked() {
        navigation.showDashboardLoading()
    }

    override fun onBackPressed(): Boolean {
        navigation.showDashboardLoading()
        return true
    }
}
