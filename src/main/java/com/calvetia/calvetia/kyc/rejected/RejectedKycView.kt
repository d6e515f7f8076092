/*
 * Lets the presenter ask the screen to show its toast message.
 */
package com.calvetia.calvetia.kyc.rejected

interface RejectedKycView {

    fun showMessage()
}
