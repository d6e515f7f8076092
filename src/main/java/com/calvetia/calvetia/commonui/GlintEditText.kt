package com.calvetia.calvetia.commonui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The app's text field; callers use it as a plain EditText.
 */
class GlintEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
