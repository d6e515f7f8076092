/*
 * Reads only the first grant result, and an empty array counts as denied.
 */
package com.calvetia.calvetia.extension

import android.content.pm.PackageManager

fun IntArray.isGranted() = !isEmpty() && first() == PackageManager.PERMISSION_GRANTED
