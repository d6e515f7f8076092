/*
 * Shows long toasts, either from a String receiver or through a Java-callable function that takes
 * the message first.
 */
package com.calvetia.calvetia.extension

import android.content.Context
import android.widget.Toast

/**
 * Show a long toast message.
 */
fun String.showToast(context: Context) = Toast.makeText(context, this, Toast.LENGTH_LONG).show()

@JvmName("showToastMessage")
fun showToast(message: String, context: Context?) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
