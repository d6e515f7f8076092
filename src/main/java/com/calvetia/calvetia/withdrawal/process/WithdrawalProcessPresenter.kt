/*
 * Lifecycle contract the controller drives: start sends the withdrawal and destroy releases it.
 */
package com.calvetia.calvetia.withdrawal.process

interface WithdrawalProcessPresenter {
    fun start()
    fun destroy()
}
