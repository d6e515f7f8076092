/*
 * Builds one-shot Animation listeners that act only when an animation ends. animIn runs the
 * caller's callback. animOut runs the callback and then sets the given view to INVISIBLE, so the
 * view still takes up layout space. The fade helpers in AnimationUtilsKt attach these listeners to
 * loaded fade animations.
 */
package com.calvetia.calvetia.util

import android.view.View
import android.view.animation.Animation

object AnimationUtils {
    fun animIn(
            animComplete: () -> Unit,
            animation: Animation
    ): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                // unused
            }

            /**
             * The listener is cleared first, so a later end event on the same Animation object
             * cannot run the callback a second time.
             */
            override fun onAnimationEnd(animation: Animation) {
                animation.run {
                    setAnimationListener(null)
                    animComplete.invoke()
                }
            }

            override fun onAnimationStart(animation: Animation) {
                // unused
            }

        }
    }

    fun animOut(
            view: View,
            animComplete: () -> Unit,
            animation: Animation
    ): Animation.AnimationListener {
        return object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                // unused
            }

            override fun onAnimationEnd(animation: Animation) {
                animation.run {
                    setAnimationListener(null)
                    animComplete.invoke()
                    view.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationStart(animation: Animation) {
                // unused
            }

        }
    }
}
