/*
 * Lets a presenter push the PIN text into the screen that shows it.
 */
package com.calvetia.calvetia.card.activate.providepin

interface ProvidePINView {
    fun showPinCode(pinCode: String)
}
