/*
 * Maps true to View.VISIBLE and false to View.GONE, never INVISIBLE.
 */
package com.calvetia.calvetia.extension

import android.view.View

internal fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
