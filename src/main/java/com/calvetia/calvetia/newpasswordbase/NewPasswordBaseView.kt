/*
 * Display operations the presenter drives: the submit button state, the format and confirmation
 * error labels, both password fields' text, keyboard dismissal, and a set and clear pair for each
 * of five rule indicators.
 */
package com.calvetia.calvetia.newpasswordbase

interface NewPasswordBaseView {
    fun enableSubmitButton()

    fun disableSubmitButton()

    fun showFormatError()

    fun hideFormatError()

    fun showConfirmError()

    fun hideConfirmError()

    fun setPasswordText(password: String)

    fun hideKeyboard()

    fun setLengthRuleMet()

    fun clearLengthRuleMet()

    fun setCaseRuleMet()

    fun clearCaseRuleMet()

    fun setSpecialRuleMet()

    fun clearSpecialRuleMet()

    fun setNumberRuleMet()

    fun clearNumberRuleMet()

    fun setSequenceRuleMet()

    fun clearSequenceRuleMet()
}
