/*
 * Waits through global layout passes until the view has nonzero width and height, then unregisters
 * itself and calls the callback once; set view and callback before registering.
 */
package com.calvetia.calvetia.extension

import android.view.View
import android.view.ViewTreeObserver

class AfterMeasuredListener : ViewTreeObserver.OnGlobalLayoutListener {
    lateinit var view: View
    lateinit var callback: (view: View) -> Unit

    override fun onGlobalLayout() {
        if (view.measuredHeight > 0 && view.measuredWidth > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback(view) // Notify caller once measured.
        }
    }
}
