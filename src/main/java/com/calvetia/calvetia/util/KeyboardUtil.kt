/*
 * Hides or shows the soft keyboard through the InputMethodManager, and both calls quietly do
 * nothing when the activity, view or system service is missing.
 */
package com.calvetia.calvetia.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    fun hideKeyboard(activity: Activity?) {
        activity ?: return
        // Without a focused view, the window's decor view still supplies a window token for
        // hiding.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(view: View?, context: Context?) {
        view ?: return
        view.requestFocus()
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
