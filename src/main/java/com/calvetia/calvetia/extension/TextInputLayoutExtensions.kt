package com.calvetia.calvetia.extension

import android.view.View
import android.widget.Checkable

import androidx.annotation.StringRes

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.resetPasswordToggle() {
    val accessibilityLabel = passwordVisibilityToggleContentDescription
    // If the password visibility toggle is checked, click it to
    // reset the state of the password visibility toggle.
    val viewsWithDescription = arrayListOf<View>()
    // Finds the toggle through its content description because the layout exposes no direct handle
    // to it.
    findViewsWithText(viewsWithDescription, accessibilityLabel, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    // With zero or several matches the target is ambiguous, so nothing is clicked.
    if (viewsWithDescription.size == 1) {
        val isVisible = (viewsWithDescription[0] as? Checkable)?.isChecked ?: false
        if (isVisible) {
            // Clicking, not setting the checked state, so the layout also switches the text back
            // to hidden.
            viewsWithDescription[0].performClick()
        }
    }
}

fun TextInputLayout?.setHintFromResource(@StringRes resource: Int) {
    this?.apply {
        // The hint is left untouched when the layout is null.
        context?.let {
            hint = it.getString(resource)
        }
    }
}
