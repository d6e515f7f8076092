package com.calvetia.calvetia.extension

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/**
 * Set the navigation click callback to support Kotlin lambdas.
 */
fun Toolbar.setNavigationClickListener(callback: () -> Unit) = setNavigationOnClickListener { callback() }

/**
 * Set the title to String resource with action bar capitalize()
 */
fun Toolbar.setTitleFromResource(@StringRes res: Int) {
    // Uses the nullable capitalize() from this package, so the rest of the title is lower-cased.
    title = context.getString(res).capitalize()
}
