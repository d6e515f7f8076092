/*
 * Adapts spinner selection to a lambda that receives the selected index, and ignores the case
 * where nothing is selected.
 */
package com.calvetia.calvetia.extension

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

fun Spinner.setOnItemSelectedCallback(callback: (Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
            callback(index)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) { }
    }
}

/**
 * Plain function form under a distinct JVM name, so Java callers pass the spinner explicitly.
 */
@JvmName("setOnItemSelectedCallbackOf")
fun setOnItemSelectedCallback(spinner: Spinner, callback: (Int) -> Unit) = spinner.setOnItemSelectedCallback(callback)
