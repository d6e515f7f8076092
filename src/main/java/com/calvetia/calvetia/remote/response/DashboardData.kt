/*
 * Groups the account list with the payment instrument list. Both are private vars, so code outside
 * the class cannot read them.
 */
package com.calvetia.calvetia.remote.response

import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse

data class DashboardData(
    private var accounts: List<AccountResponse>,
    private var paymentInstrument: ArrayList<PaymentInstrumentResponse>
)
