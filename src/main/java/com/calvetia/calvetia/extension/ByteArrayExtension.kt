/*
 * Joins two byte arrays into a new array, receiver first, leaving both inputs unchanged.
 */
package com.calvetia.calvetia.extension

internal fun ByteArray.concatBytes(other: ByteArray): ByteArray {
    val result = ByteArray(size + other.size)
    System.arraycopy(this, 0, result, 0, size)
    System.arraycopy(other, 0, result, size, other.size)
    return result
}
