/*
 * Actions the withdrawal start screen asks of its presenter.
 */
package com.calvetia.calvetia.withdrawal.init

interface WithdrawalInitPresenter {

    fun loadAccounts()
    fun destroy()

}
