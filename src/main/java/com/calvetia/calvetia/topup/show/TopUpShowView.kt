/*
 * Callbacks the presenter uses to close the screen and to mark the active tab button.
 */
package com.calvetia.calvetia.topup.show

interface TopUpShowView {
    fun close()
    fun setCurrencyTopUpSelected(selected: Boolean)
    fun setBankLoadSelected(selected: Boolean)
}
