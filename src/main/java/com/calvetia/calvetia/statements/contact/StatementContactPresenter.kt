package com.calvetia.calvetia.statements.contact

/**
 * The presenter for [StatementContactController]
 */
interface StatementContactPresenter {
    /**
     * Sets the bottom tab to [BottomTab.HELP] and opens the dashboard.
     */
    fun openDashboard(dashboardTag: String)
}
