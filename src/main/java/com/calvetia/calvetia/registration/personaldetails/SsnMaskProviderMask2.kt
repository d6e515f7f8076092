/*
 * The same no-op callback shape as SsnMaskProviderMask1, ignoring both arguments.
 */
package com.calvetia.calvetia.registration.personaldetails

internal object SsnMaskProviderMask2 : (String, Boolean) -> Unit {
    override fun invoke(maskedText: String, completed: Boolean) {
        // do nothing
    }
}
