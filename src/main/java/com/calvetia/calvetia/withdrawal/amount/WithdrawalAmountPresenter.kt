/*
 * Contract the controller uses to drive the withdrawal amount logic: lifecycle, amount submission,
 * account selection, navigation, and the locale separators used for input.
 */
package com.calvetia.calvetia.withdrawal.amount

import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.peertopeer.PeerToPeerService

interface WithdrawalAmountPresenter {

    val decimalSeparator: Char

    val groupingSeparator: Char

    fun start()

    fun destroy()

    fun submitAmount(amountString: String)

    fun selectAccount(account: AccountResponse)

    fun onContactSupport()

    fun onContinue(peerToPeerService: PeerToPeerService)
}
