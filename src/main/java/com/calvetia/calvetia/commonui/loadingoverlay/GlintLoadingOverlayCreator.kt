/*
 * Builds the overlay presenter for a view, wiring it to the dashboard and top-level loading
 * services held by LoadingScreenModule. Each call creates a new presenter.
 */
package com.calvetia.calvetia.commonui.loadingoverlay

import com.calvetia.calvetia.module.LoadingScreenModule

object GlintLoadingOverlayCreator {

    fun createPresenter(glintLoadingOverlayView: GlintLoadingOverlayView):
            GlintLoadingOverlayPresenter = GlintLoadingOverlayPresenterImpl(
        view = glintLoadingOverlayView,
        dashboardLoadingService = LoadingScreenModule.dashboardLoadingScreenService,
        topLoadingService = LoadingScreenModule.topLevelLoadingScreenService
    )
}
