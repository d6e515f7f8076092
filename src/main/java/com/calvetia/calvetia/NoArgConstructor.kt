/*
 * Declares an internal annotation with no parameters, kept at runtime so reflection can read it.
 */
package com.calvetia.calvetia

@Retention(AnnotationRetention.RUNTIME)
internal annotation class NoArgConstructor
