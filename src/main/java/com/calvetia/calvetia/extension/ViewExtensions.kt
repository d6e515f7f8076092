package com.calvetia.calvetia.extension

import android.view.View

fun View?.setVisible() {
    val currentVisibility = this?.visibility
    // Assigns only on a change, so no extra layout pass is triggered; a null view does nothing.
    if (currentVisibility == null || currentVisibility != View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

fun View?.setInvisible() {
    val currentVisibility = this?.visibility
    if (currentVisibility == null || currentVisibility != View.INVISIBLE) {
        this?.visibility = View.INVISIBLE
    }
}

fun View?.setGone() {
    val currentVisibility = this?.visibility
    if (currentVisibility == null || currentVisibility != View.GONE) {
        this?.visibility = View.GONE
    }
}

fun View?.setOnClickCallback(callback: () -> Unit) {
    this?.setOnClickListener { callback() }
}
