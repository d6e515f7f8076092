/*
 * Checks the password fields and pushes the results to a NewPasswordBaseView. Each password change
 * re-evaluates five rule indicators and the format error, while both fields together decide the
 * submit button and the confirmation label. Validity means validatePassword returns OK. The view
 * reference is nullable and cleared by destroy, after which all view updates do nothing.
 * Subclasses add submit, exit and unsaved-changes behaviour.
 */
package com.calvetia.calvetia.newpasswordbase

import com.calvetia.calvetia.extension.PasswordCheck.OK
import com.calvetia.calvetia.extension.hasLowercase
import com.calvetia.calvetia.extension.hasMinimumLength
import com.calvetia.calvetia.extension.hasNumbers
import com.calvetia.calvetia.extension.hasSpecialChars
import com.calvetia.calvetia.extension.hasUppercase
import com.calvetia.calvetia.extension.validatePassword

abstract class NewPasswordBasePresenterImpl(
    view: NewPasswordBaseView?,
    ) : NewPasswordBasePresenter {
    private var view: NewPasswordBaseView? = view
    val testView: NewPasswordBaseView? get() = view

    fun getView(): NewPasswordBaseView? = view

    override fun onPasswordFocusChanged(hasFocus: Boolean, password: String) {
        // The format error is only shown here, on focus loss with an invalid password; hiding it
        // is left to onPasswordChanged and resetErrors.
        if (!hasFocus && validatePassword(password) != OK) {
            view?.showFormatError()
        }
    }

    override fun onPasswordChanged(password: String) {
        updateAllRules(password)

        // Invalid edits never show the error, so it appears only after focus leaves and vanishes
        // once the text is blank or valid.
        if (password.isBlank() || validatePassword(password) == OK) {
            view?.hideFormatError()
        }
    }

    private fun updateAllRules(password: String) {
        when {
            // Blank text, whether empty or whitespace-only, clears every indicator and disables
            // submit instead of running the checks.
            password.isBlank() -> resetRules()
            else -> {
                updateLengthRule(password = password)
                updateCaseRule(password = password)
                updateSpecialRule(password = password)
                updateNumberRule(password = password)
                updateSequenceRule(password = password)
            }
        }
    }

    private fun updateLengthRule(password: String) {
        if (password.hasMinimumLength()) {
            view?.setLengthRuleMet()
        } else {
            view?.clearLengthRuleMet()
        }
    }

    private fun updateCaseRule(password: String) {
        if (password.hasLowercase()) {
            view?.setCaseRuleMet()
        } else {
            view?.clearCaseRuleMet()
        }
    }

    private fun updateSpecialRule(password: String) {
        if (password.hasUppercase()) {
            view?.setSpecialRuleMet()
        } else {
            view?.clearSpecialRuleMet()
        }
    }

    fun updateNumberRule(password: String) {
        if (password.hasSpecialChars()) {
            view?.setNumberRuleMet()
        } else {
            view?.clearNumberRuleMet()
        }
    }

    fun updateSequenceRule(password: String) {
        if (password.hasNumbers()) {
            view?.setSequenceRuleMet()
        } else {
            view?.clearSequenceRuleMet()
        }
    }

    private fun resetRules() {
        view?.disableSubmitButton()
        view?.clearLengthRuleMet()
        view?.clearCaseRuleMet()
        view?.clearSpecialRuleMet()
        view?.clearSequenceRuleMet()
        view?.clearNumberRuleMet()
    }

    override fun validateSubmitButton(password: String, passwordConfirmation: String) {
        val passwordOk = validatePassword(password) == OK
        // Equality is exact, so "Abc1!" and "Abc1! " keep the button disabled.
        val confirmationOk = password == passwordConfirmation

        if (passwordOk && confirmationOk) {
            view?.enableSubmitButton()
        } else {
            view?.disableSubmitButton()
        }
    }

    override fun validateConfirmation(password: String, passwordConfirmation: String) {
        // This is a prefix check, so the error shows only once the confirmation stops matching the
        // start of the password: with password "Abcd12!x", "Abc" shows no error and "Abx" shows
        // one, while a blank confirmation never shows one.
        if (!passwordConfirmation.isBlank() && !password.startsWith(passwordConfirmation)) {
            view?.showConfirmError()
        } else {
            view?.hideConfirmError()
        }
    }

    override fun onConfirmEditorDone(password: String, passwordConfirmation: String) {
        // Do nothing, override to use.
    }

    /**
     * Requires both exact equality and a valid password, unlike the prefix check in
     * validateConfirmation.
     */
    protected fun passwordsMatch(password: String, passwordConfirmation: String): Boolean =
        password == passwordConfirmation && validatePassword(password) == OK

    override fun resetErrors() {
        view?.hideFormatError()
        view?.hideConfirmError()
    }

    override fun destroy() {
        view = null
    }
}
