/*
 * Declares an empty interface; it has no methods to implement.
 */
package com.calvetia.calvetia.commonui.cardwidget

interface GlintCardViewPresenter
