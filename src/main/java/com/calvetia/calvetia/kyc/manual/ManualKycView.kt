/*
 * Lets the presenter ask the screen to show its toast message.
 */
package com.calvetia.calvetia.kyc.manual

interface ManualKycView {

    fun showMessage()
}
