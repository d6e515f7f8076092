/*
 * Lifecycle hooks that the overlay forwards to its presenter.
 */
package com.calvetia.calvetia.commonui.loadingoverlay

interface GlintLoadingOverlayPresenter {

    fun onPause()
    fun onResume()
}
