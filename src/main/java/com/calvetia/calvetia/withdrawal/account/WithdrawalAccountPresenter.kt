package com.calvetia.calvetia.withdrawal.account

import com.calvetia.calvetia.withdrawal.amount.WithdrawalField

interface WithdrawalAccountPresenter {

    fun onAttached()

    fun onNavigateBack()

    fun onFieldChanged(field: WithdrawalField, value: String)

    /**
     * amountPlainString is passed through from the controller's bundle unchanged.
     */
    fun submit(
        fieldData: Map<WithdrawalField, String>,
        amountPlainString: String,
        isOnline: Boolean
    )

    fun destroy()

    /**
     * True when at least one field fails; the controller enables its confirm button only when
     * this returns false.
     */
    fun isFormInvalid(fieldData: Map<WithdrawalField, String>): Boolean
}
