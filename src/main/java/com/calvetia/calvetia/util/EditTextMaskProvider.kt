/*
 * Makes a text-change callback. When isReverse is true and the text length is one of
 * delimiterPositions, it appends the delimiter and puts the cursor after it. For example, with
 * position 2, "12" becomes "12/".
 */
package com.calvetia.calvetia.util

import android.widget.EditText

class EditTextMaskProvider(private val editText: EditText) {

    fun createMask(delimiter: Char, vararg delimiterPositions: Int): (String, Boolean) -> Unit =
        { string, isReverse ->
            if (isReverse && delimiterPositions.contains(string.length)) {
                editText.setText(string + delimiter)
                editText.setSelection(string.length + 1)
            }
        }
}
