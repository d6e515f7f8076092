/*
 * Returns a ViewGroup child by position, throwing with the index and child count when getChildAt
 * gives null.
 */
package app.view.ext

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildOrThrow(index: Int): View =
    getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: ${this.childCount}")
