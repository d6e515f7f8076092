/*
 * Lets the presenter ask the view to display the card logo.
 */
package com.calvetia.calvetia.commonui.cardwidget

interface GlintCardView {
    fun showCardLogo()
}
