/*
 * Visibility and click helpers that accept null views, each also exposed under a distinct JVM name
 * for Java callers.
 */
package com.calvetia.calvetia.extension

import android.view.View

/**
 * Writes the visibility only when it is not already VISIBLE; for a null view the check passes, but
 * the safe call skips the write.
 */
fun View?.setVisible() {
    val currentVisibility = this?.visibility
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

/**
 * Wraps the lambda in an OnClickListener, and a null view gets nothing registered.
 */
fun View?.setOnClickCallback(callback: () -> Unit) {
    this?.setOnClickListener { callback() }
}

@JvmName("setVisibleView")
fun setVisible(view: View?) = view.setVisible()

@JvmName("setInvisibleView")
fun setInvisible(view: View?) = view.setInvisible()

@JvmName("setGoneView")
fun setGone(view: View?) = view.setGone()

@JvmName("setOnClickCallbackOf")
fun setOnClickCallback(view: View?, callback: () -> Unit) = view.setOnClickCallback(callback)
