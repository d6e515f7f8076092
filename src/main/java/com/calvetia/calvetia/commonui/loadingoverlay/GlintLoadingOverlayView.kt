/*
 * The calls the presenter makes on the overlay. When instantly is true, top and dashboard loading
 * changes skip the animated transition.
 */
package com.calvetia.calvetia.commonui.loadingoverlay

interface GlintLoadingOverlayView {

    fun showLoadingAnimation()
    fun showTopLoading(instantly: Boolean)
    fun hideDashboardLoading(instantly: Boolean)
    fun hideLoadingAnimation()
    fun hideTopLoading(instantly: Boolean)
    fun showDashboardLoading(instantly: Boolean)
}
