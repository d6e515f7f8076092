/*
 * Strips every whitespace character, including inner spaces, tabs and line breaks.
 */
package com.calvetia.calvetia.extension

fun String.removeWhitespace() = this.replace("\\s".toRegex(), "")
