package com.calvetia.calvetia.extension

import android.widget.NumberPicker

/**
 * Delegate method to setOnValueChangedListener (NumberPicker)
 */
fun NumberPicker.setOnValueChangedCallback(callback: (Int) -> Unit) = setOnValueChangedListener { self: NumberPicker?, oldValue: Int, newValue: Int ->
    callback(newValue)
}
