/*
 * Attaches text, focus and editor-action listeners and input filters to EditText, with @JvmName
 * top-level wrappers for Java callers. The listener helpers add a new TextWatcher on each call, so
 * calling one twice makes the callback fire twice. setDecimalFilter and setPatternFormatter assign
 * filters, which replaces any filters set before. setTextProgrammatically marks its own writes
 * through the view tag.
 */
package com.calvetia.calvetia.extension

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.calvetia.calvetia.util.DecimalPlacesInputFilter

@Deprecated("Should be replaced with setPattern instead")
internal fun EditText.addMaskedTextListener(mask: (String, Boolean) -> Unit) = addTextChangedListener(
        object : TextWatcher {
            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                // Growth is judged only by comparing inserted and removed counts. A paste that
                // replaces 3 characters with 5 counts as increasing, while a 2-for-2 replacement
                // does not.
                val increasing = count > before
                mask(s.toString(), increasing)
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) = Unit

            override fun afterTextChanged(s: Editable?) = Unit
        }
)

internal fun EditText.setDecimalFilter(
        decimalPlaces: Int,
        decimalSeparator: String,
        groupSeparator: String
) {
    // This replaces every existing filter, including any length limit.
    filters = arrayOf(DecimalPlacesInputFilter(decimalPlaces, decimalSeparator, groupSeparator))
}

internal fun EditText.addTextChangedCallback(cb: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // This runs after each change, including changes made through setText.
        cb(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
})

internal fun EditText.addDeleteKeyListener(callback: (String) -> Unit) = addTextChangedListener(object :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // This fires only when the edit removes more than it inserts. For example, a backspace
        // gives before=1 and count=0, so the callback receives the text after the deletion.
        if (count < before && s != null) callback(s.toString())
    }
})

/**
 * Every editor action triggers the callback, not only Done, and the KeyEvent is ignored.
 */
internal fun EditText.setOnDoneActionListener(callback: () -> Unit) = setOnEditorActionListener { _, _, event ->
    callback.invoke()
    // Returning true consumes the action, so the default IME handling does not run.
    true
}

internal fun EditText.setFocusChangeCallback(callback: (Boolean) -> Unit) =
    setOnFocusChangeListener { _, hasFocus -> callback.invoke(hasFocus) }

internal fun EditText.setPatternFormatter(
        placeholder: Char,
        pattern: String,
        changeCallback: ((String) -> Unit)?,
) {
    this.apply {
        // Long-click is turned off, which blocks the paste menu that could bypass the pattern.
        isLongClickable = false
        // The input is capped at the pattern length, and this replaces any earlier filters.
        filters = arrayOf(InputFilter.LengthFilter(pattern.length))
        addTextChangedListener(PatternedTextWatcher(this, placeholder, pattern, changeCallback))
    }
}

internal fun EditText.setTextProgrammatically(text: String) {
    // TextWatchers are called synchronously inside setText, so they see this marker only for this
    // write. Any tag the view held before is lost, because the tag is reset to null afterwards.
    tag = "TEXT_SET_PROGRAMMATICALLY"
    setText(text)
    tag = null
}

internal fun EditText.setTextEditable(newText: String) = setText(newText, TextView.BufferType.EDITABLE)

/**
 * Top-level forms of the extensions, renamed so Java callers get distinct method names.
 */
@JvmName("addMaskedTextListenerTo")
internal fun addMaskedTextListener(editText: EditText, mask: (String, Boolean) -> Unit) = editText.addMaskedTextListener(mask)

@JvmName("addTextChangedCallbackTo")
internal fun addTextChangedCallback(editText: EditText, cb: (String) -> Unit) = editText.addTextChangedCallback(cb)

@JvmName("addDeleteKeyListenerTo")
internal fun addDeleteKeyListener(editText: EditText, callback: (String) -> Unit) = editText.addDeleteKeyListener(callback)

@JvmName("setOnDoneActionListenerOf")
internal fun setOnDoneActionListener(editText: EditText, callback: () -> Unit) = editText.setOnDoneActionListener(callback)

@JvmName("setTextEditableOf")
internal fun setTextEditable(editText: EditText, newText: String) = editText.setTextEditable(newText)
