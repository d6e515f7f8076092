/*
 * Declares the presenter contract for an amount-entry screen: lifecycle calls, current year and
 * month, amount or preset input, validation, submission and back navigation.
 */
package com.calvetia.calvetia.topup.show.cardload.enteramount

internal interface CardloadEnterAmountPresenter {
    fun start()
    fun retry()
    fun destroy()

    fun showConfirmation()

    fun getCurrentYear(): Int
    fun getCurrentMonth(): Int

    fun canContinue(): Boolean

    fun submit()
    fun goBack()

    fun setAmount(targetAmount: String)
    fun selectPreset(position: Int)
}
