/*
 * View extensions for fading and rotating, each of which first clears any running view animation.
 * Fade-in loads the fade_in resource and makes the view visible straight away. Fade-out leaves the
 * view visible until the listener from AnimationUtils.animOut hides it when the animation ends.
 */
@file:JvmName("AnimationUtilsKt")

package com.calvetia.calvetia.util

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.calvetia.calvetia.R

fun View.fadeIn() = fadeInWithCallback {}

fun View.fadeInWithCallback(animComplete: () -> Unit) {
    clearAnimation()
    val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
        setAnimationListener(AnimationUtils.animIn(animComplete, this))
    }
    startAnimation(animation)
    visibility = View.VISIBLE
}

fun View.fadeOut(animComplete: () -> Unit) {
    clearAnimation()
    val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
        setAnimationListener(AnimationUtils.animOut(this@fadeOut, animComplete, this))
    }
    startAnimation(animation)
}

fun View.rotate(duration: Long = 500, clockwise: Boolean = true) {
    clearAnimation()
    val dir = if (clockwise) 1 else -1
    val animator = ObjectAnimator
            .ofFloat(this, View.ROTATION, rotation, rotation + 180 * dir)
    animator.duration = duration
    animator.interpolator = DecelerateInterpolator()
    animator.start()
}
