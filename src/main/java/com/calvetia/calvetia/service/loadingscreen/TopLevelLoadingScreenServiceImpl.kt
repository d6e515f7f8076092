package com.calvetia.calvetia.service.loadingscreen

import io.reactivex.subjects.PublishSubject as b_2
import io.reactivex.Observable as o
import io.reactivex.android.schedulers.AndroidSchedulers as a_2

/**
 * Emits show and hide events for the top-level loading screen. A call made right after
 * disableAnimation emits nothing, and the flag then resets.
 */
class TopLevelLoadingScreenServiceImpl : LoadingScreenService() {
    private val visibilitySubject = b_2.create<LoadingScreenServiceVisibilityModel>()

    override fun hideLoadingScreen(instantly: Boolean) {
        if (consumeAnimated()) {
            visibilitySubject.onNext(
                LoadingScreenServiceVisibilityModel(false, instantly)
            )
        }
    }

    override fun observeVisibility(): o<LoadingScreenServiceVisibilityModel> =
        visibilitySubject
            .observeOn(a_2.mainThread())

    override fun showLoadingScreen(instantly: Boolean) {
        if (consumeAnimated()) {
            visibilitySubject.onNext(
                LoadingScreenServiceVisibilityModel(true, instantly)
            )
        }
    }
}
