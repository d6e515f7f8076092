/*
 * Styles a TextView's text with spans: a colored clickable region or a strikethrough over all of
 * it, plus a hook that runs only when the font scale is enlarged.
 */
package com.calvetia.calvetia.extension

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

fun TextView.setClickableSpan(pattern: String, @ColorInt color: Int, callback: () -> Unit) {
    // Only the first match of the pattern becomes clickable
    val text = this.text
    // Only the first occurrence is used: the pattern "Terms" in "Read Terms and Terms" spans
    // indices 5 to 10.
    val start = text.indexOf(pattern)
    // Blank patterns are rejected; an empty pattern would otherwise match at index 0.
    if (start < 0 || pattern.isBlank()) return
    val end = start + pattern.length
    val spannableString = SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) = callback()
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = color
                textPaint.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // LinkMovementMethod routes touches to the ClickableSpan, and without it onClick never fires.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString)
}

fun TextView.setClickableSpanDefaultColor(pattern: String, callback: () -> Unit) = setClickableSpan(
    pattern, Color.CYAN, callback
)

fun TextView.strikeThrough() {
    // Converting to String drops any existing spans, so earlier styling such as a clickable span
    // is replaced.
    val text = this.text.toString()
    if (text.isEmpty()) return
    val spannableString = SpannableString(text).apply {
        setSpan(StrikethroughSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    this.text = spannableString
}

fun TextView.whenLargeFontScale(callback: (TextView) -> Unit) {
    // Runs the callback only when the user's font scale is above the default of 1.0.
    if (resources.configuration.fontScale > 1.0f) {
        callback(this)
    }
}
