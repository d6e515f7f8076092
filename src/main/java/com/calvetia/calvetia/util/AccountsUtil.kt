/*
 * Returns the first account whose currency equals the type's code. When none matches, it returns a
 * placeholder account with a default balance and empty strings.
 */
package com.calvetia.calvetia.util

import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.service.currency.CurrencyType

object AccountsUtil {

    fun findAccountByCurrency(currencyType: CurrencyType, accounts: List<AccountResponse>): AccountResponse =
            accounts.find {
                it.currency == currencyType.getCode()
            } ?: AccountResponse(AccountResponse.Balance(), "", "", "")
}
