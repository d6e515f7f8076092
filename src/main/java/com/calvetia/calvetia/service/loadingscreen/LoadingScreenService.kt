/*
 * Base for loading-screen services. Each holds a one-shot flag that lets subclasses skip the next
 * show or hide request.
 */
package com.calvetia.calvetia.service.loadingscreen

import io.reactivex.Observable

abstract class LoadingScreenService {
    private var animated = true

    /**
     * Example: disableAnimation(), then showLoadingScreen() emits nothing, and a following
     * hideLoadingScreen() emits (false, false) because consumeAnimated restored the flag.
     */
    fun disableAnimation() {
        animated = false
    }

    /**
     * setEnabled(false) has the same one-shot effect, and setEnabled(true) cancels a pending skip.
     */
    fun setEnabled(enabled: Boolean) {
        animated = enabled
    }

    abstract fun observeVisibility(): Observable<LoadingScreenServiceVisibilityModel>

    abstract fun showLoadingScreen(instantly: Boolean = false)

    abstract fun hideLoadingScreen(instantly: Boolean = false)

    // Returns whether animation was enabled and re-enables it for later calls.
    protected fun consumeAnimated(): Boolean {
        val wasAnimated = animated
        animated = true
        return wasAnimated
    }
}
