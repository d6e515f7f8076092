/*
 * Presenter that keeps the GlintView it was built with and implements destroy.
 */
package com.calvetia.calvetia.mvp

class PresenterImpl(
        private val view: GlintView) : Presenter {

    override fun destroy() {}

}
