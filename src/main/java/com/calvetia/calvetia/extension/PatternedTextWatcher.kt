package com.calvetia.calvetia.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * TextWatcher used for appending literal characters to a pre-defined pattern.
 * E.g. with the pattern "##/##" and placeholder character '#' we would generate
 * a position-based look-up table of {2:"/"}. The index key 2 represents the
 * character position index that we want to trigger intersection on, and the value
 * "/" is the literal character that we want to append.
 *
 * When the user types into the EditText this TextWatcher will compare
 * the sequence length with that of the position look-up value; if we find an
 * intersection, then this is a point at which we would want to append our literal
 * value and set a new position for out text cursor. So if the user continues to
 * update the EditText the contents would be formatted dynamically to the
 * expectation of the pattern but without enforcing strict character filtering.
 *
 * Once the user begins to delete characters, prior to deleting an actual
 * number we would want to remove our literals, so another character deletion
 * would remove the previous non-literal character from the sequence -
 * same behaviour as when building a sequence but in reverse.
 */
internal class PatternedTextWatcher(
    private val editText: EditText,
    placeholder: Char,
    pattern: String,
    private val changeCallback: ((String) -> Unit)?
) : TextWatcher {
    /**
     * Holds (index, literal) pairs; for "##/##" this is [(2, '/')].
     */
    private val literalsByPosition: MutableList<Pair<Int, Char>> = mutableListOf()
    private var lastText = ""

    init {
        // Collecting literal characters with their associated position to later look-up
        // when character is added to sequence to see if intersection occurs
        pattern.forEachIndexed { index, char ->
            if (char != placeholder) {
                literalsByPosition += Pair(index, char)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun afterTextChanged(s: Editable?) {
        changeCallback?.invoke(s?.toString() ?: "")
    }

    /**
     * Edit direction is judged by total length only, so replacing a selection with text of equal
     * length counts as a deletion.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Check if we are adding or deleting chars
        val adding = lastText.length < (s?.length ?: 0)
        // Must be updated before setText() below, which re-enters this method with the formatted
        // text.
        lastText = s?.toString() ?: ""
        if (adding) {
            appendLiteral(s)
        } else {
            removeLiteral(s)
        }
    }

    private fun appendLiteral(s: CharSequence?) {
        if (s == null) return
        // Appends only when the new length equals a literal's index: typing the second digit of
        // "##/##" gives "12", length 2, so "/" is added.
        val pair = literalsByPosition.firstOrNull { it.first == s.length } ?: return
        val text = "$s${pair.second}"
        // Triggers onTextChanged() again; lastText is already shorter, so that call appends only
        // if another literal sits at the new length.
        editText.setText(text)
        editText.setSelection(s.length + 1)
    }

    /**
     * When the length after deletion lands on a literal's index, the last remaining char is
     * dropped too, so the literal's neighbour goes with it.
     */
    private fun removeLiteral(s: CharSequence?) {
        try {
            s?.let {
                val pair = literalsByPosition.firstOrNull { it.first == s.length } ?: return
                // A literal at index 0 gives end -1 and throws; the catch below turns that into a
                // no-op.
                val text = s.subSequence(0, pair.first - 1).toString()
                editText.setText(text)
                editText.setSelection(s.length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
