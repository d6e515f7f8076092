package com.calvetia.calvetia.service.loadingscreen

import e.b.g0.b_2
import e.b.o
import e.b.y.b.a_2

/**
 * Emits show and hide events for the dashboard loading screen. A call made right after
 * disableAnimation emits nothing, and the flag then resets.
 */
internal class DashboardLoadingScreenServiceImpl : LoadingScreenService() {
    private val visibilitySubject = b_2.C<LoadingScreenServiceVisibilityModel>()

    override fun hideLoadingScreen(instantly: Boolean) {
        if (consumeAnimated()) {
            visibilitySubject.e(
                LoadingScreenServiceVisibilityModel(false, instantly)
            )
        }
    }

    override fun observeVisibility(): o<LoadingScreenServiceVisibilityModel> =
        visibilitySubject
            .p(a_2.a())

    override fun showLoadingScreen(instantly: Boolean) {
        if (consumeAnimated()) {
            visibilitySubject.e(
                LoadingScreenServiceVisibilityModel(true, instantly)
            )
        }
    }
}
