/*
 * Turns the visibility streams of the top and dashboard loading services into calls on the overlay
 * view. onResume subscribes to both streams. Each emission stores its model and reruns updateViews
 * against the latest pair, and onPause drops the subscriptions but keeps the stored models. The
 * animation shows while either model is visible.
 */
package com.calvetia.calvetia.commonui.loadingoverlay

import com.calvetia.calvetia.service.loadingscreen.LoadingScreenService
import com.calvetia.calvetia.service.loadingscreen.LoadingScreenServiceVisibilityModel
import io.reactivex.disposables.CompositeDisposable

class GlintLoadingOverlayPresenterImpl(
    private var view: GlintLoadingOverlayView?,
    private val dashboardLoadingService: LoadingScreenService,
    private val topLoadingService: LoadingScreenService
) : GlintLoadingOverlayPresenter {

    var topModel: LoadingScreenServiceVisibilityModel? = null
    var dashboardModel: LoadingScreenServiceVisibilityModel? = null
    private var disposables = CompositeDisposable()

    private fun onTopModelEmitted(model: LoadingScreenServiceVisibilityModel) {
        topModel = model
        updateViews()
    }

    private fun onDashboardModelEmitted(model: LoadingScreenServiceVisibilityModel) {
        dashboardModel = model
        updateViews()
    }

    fun updateViews() {
        if (dashboardModel?.visible == true || topModel?.visible == true) {
            view?.showLoadingAnimation()
        } else {
            view?.hideLoadingAnimation()
        }

        if (topModel?.visible == true) {
            // The !! is reached only when topModel is non-null, because visible == true needs a
            // model to exist.
            view?.showTopLoading(topModel?.changeInstantly!!)
        } else {
            // A model that has not been emitted yet counts as hidden and is applied instantly.
            view?.hideTopLoading(topModel?.changeInstantly ?: true)
        }

        if (dashboardModel?.visible == true) {
            view?.showDashboardLoading(dashboardModel?.changeInstantly!!)
        } else {
            view?.hideDashboardLoading(dashboardModel?.changeInstantly ?: true)
        }
    }

    override fun onPause() {
        // clear, unlike dispose, leaves the container usable, so onResume can add new
        // subscriptions after a pause.
        disposables.clear()
    }

    override fun onResume() {
        val topModelObservable = topLoadingService.observeVisibility()
        val dashboardModelObservable = dashboardLoadingService.observeVisibility()

        disposables.add(topModelObservable.subscribe { model -> onTopModelEmitted(model) })
        disposables.add(dashboardModelObservable.subscribe { model -> onDashboardModelEmitted(model) })
    }
}
