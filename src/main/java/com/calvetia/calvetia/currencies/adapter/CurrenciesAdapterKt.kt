/*
 * Shows the receiver view when isLinkedCurrency is true and hides it otherwise; a null receiver is
 * ignored.
 */
package com.calvetia.calvetia.currencies.adapter

import android.view.View
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible

fun View?.setLinkedVisibility(isLinkedCurrency: Boolean) {
    if (isLinkedCurrency) this?.setVisible()
    else this?.setGone()
}
