/*
 * Sets out what the controller drives: lifecycle, tab clicks and the close click.
 */
package com.calvetia.calvetia.topup.show

interface TopUpShowPresenter {
    fun start()
    fun closeClicked()
    fun selectCurrency()
    fun selectBankLoad()
    fun destroy()
}
