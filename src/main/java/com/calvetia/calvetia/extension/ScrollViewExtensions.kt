/*
 * Posts the scroll to the view queue, then focuses the target; a null scroll view does nothing.
 */
package com.calvetia.calvetia.extension

import android.view.View
import android.widget.ScrollView

fun ScrollView?.scrollToView(view: View, offset: Int = 0) {
    this?.post {
        scrollTo(0, view.bottom + offset)
        view.requestFocus()
    }
}
