/*
 * Keeps a selected flag for a text view and restyles the view from it: setGlintSelected stores the
 * flag and then reapplies colours, using the solid colour and selected text colour when selected
 * and the stored background drawable and unselected text colour otherwise.
 */
package com.calvetia.calvetia.commonui

import android.graphics.drawable.Drawable
import android.widget.TextView

class GlintToggleButton protected constructor() : TextView(null) {

    private var selectedColor: Int? = null
    private var unselectedBackground: Drawable? = null
    private var selectedTextColor: Int? = null
    private var unselectedTextColor: Int? = null

    private var glintSelected = false

    private fun updateAppearance() {
        // Nothing changes unless all four style values are non-null; if any one is missing, the
        // view keeps its current look.
        selectedColor?.let { colorNonNull ->
            unselectedBackground?.let { backgroundNonNull ->
                selectedTextColor?.let { selectedTextColorNonNull ->
                    unselectedTextColor?.let { unselectedTextColorNonNull ->
                        if (glintSelected) {
                            setBackgroundColor(colorNonNull)
                            setTextColor(selectedTextColorNonNull)
                        } else {
                            background = backgroundNonNull
                            setTextColor(unselectedTextColorNonNull)
                        }
                    }
                }
            }
        }
    }

    fun setGlintSelected(selected: Boolean) {
        glintSelected = selected
        updateAppearance()
    }

    companion object
}
