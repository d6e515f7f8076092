/*
 * Publishes loading-screen show and hide requests for the dashboard as visibility models on a
 * PublishSubject. Because consumeAnimated gates each request, a prior disableAnimation drops
 * exactly one show or hide.
 */
package com.calvetia.calvetia.service.loadingscreen

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class DashboardLoadingScreenServiceImpl : LoadingScreenService() {
    private val visibilitySubject = PublishSubject.create<LoadingScreenServiceVisibilityModel>()

    override fun hideLoadingScreen(instantly: Boolean) {
        if (consumeAnimated()) {
            visibilitySubject.onNext(
                LoadingScreenServiceVisibilityModel(false, instantly)
            )
        }
    }

    /**
     * Subscribers get only events emitted after they subscribe, delivered on the Android main
     * thread.
     */
    override fun observeVisibility(): Observable<LoadingScreenServiceVisibilityModel> =
        visibilitySubject
            .observeOn(AndroidSchedulers.mainThread())

    override fun showLoadingScreen(instantly: Boolean) {
        if (consumeAnimated()) {
            visibilitySubject.onNext(
                LoadingScreenServiceVisibilityModel(true, instantly)
            )
        }
    }
}
