/*
 * Card presenter contract: show the logo when allowed, and release the view.
 */
package com.calvetia.calvetia.commonui.cardwidget

interface GlintCardPresenter {
    fun showCardLogoIfSupported()
    fun destroy()
}
