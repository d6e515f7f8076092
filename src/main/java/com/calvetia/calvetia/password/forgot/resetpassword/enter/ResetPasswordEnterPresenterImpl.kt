/*
 * Drives the screen where a new reset password is typed, keeping the requirement indicators and
 * submit button in step with the text and checking it again on submit. onPasswordChanged runs
 * every requirement check so each indicator is updated, and enables submit only when all of them
 * pass; a blank field resets everything to unmet. Widgets are read from the Android View passed
 * into each call, while feedback goes through the nullable ResetPasswordEnterView, which destroy
 * clears so later view callbacks are skipped. An accepted password goes to the view, and
 * submitPassword forwards it with the email and code to the process screen.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.enter

import android.view.View
import android.widget.Button
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.PasswordCheck
import com.calvetia.calvetia.extension.hasLowercase
import com.calvetia.calvetia.extension.hasMinimumLength
import com.calvetia.calvetia.extension.hasNumbers
import com.calvetia.calvetia.extension.hasSpecialChars
import com.calvetia.calvetia.extension.hasUppercase
import com.calvetia.calvetia.extension.validatePassword
import com.calvetia.calvetia.navigation.RootNavigationService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

internal class ResetPasswordEnterPresenterImpl(
    private var view: ResetPasswordEnterView?,
    private val navigation: RootNavigationService
) : ResetPasswordEnterPresenter {

    /**
     * Submit starts disabled; only onPasswordChanged enables it, once every requirement is met.
     */
    override fun bindView(view: View) {
        view.findViewById<Button>(R.id.button_password_reset_enter_text_validate).isEnabled = false
    }

    override fun onSubmitClicked(view: View) {
        // Surrounding whitespace is trimmed here, so the accepted password can differ from the
        // untrimmed text that onPasswordChanged checked.
        val password= view.findViewById<TextInputEditText>(R.id.editText_password_reset_enter_text).text?.trim().toString()

        // Only PasswordCheck.OK accepts the password; each listed failure result disables the
        // submit widget directly rather than through the view interface.
        if (password.validatePassword() === PasswordCheck.OK) {
            // The keyboard is hidden before the view is told the password was accepted.
            this@ResetPasswordEnterPresenterImpl.view?.hideKeyboard()
            this@ResetPasswordEnterPresenterImpl.view?.onPasswordAccepted(password)
        } else if (password.validatePassword() === PasswordCheck.INSUFFICIENT_LENGTH) {
            view.findViewById<Button>(R.id.button_password_reset_enter_text_validate).isEnabled = false
        } else if (password.validatePassword() === PasswordCheck.NO_LOWERCASE) {
            view.findViewById<Button>(R.id.button_password_reset_enter_text_validate).isEnabled = false
        }
        else if (password.validatePassword() === PasswordCheck.NO_UPPERCASE) {
            view.findViewById<Button>(R.id.button_password_reset_enter_text_validate).isEnabled = false
        }
        else if (password.validatePassword() === PasswordCheck.NO_NUMBERS) {
            view.findViewById<Button>(R.id.button_password_reset_enter_text_validate).isEnabled = false
        }
        else if (password.validatePassword() === PasswordCheck.NO_SPECIAL_CHARS) {
            view.findViewById<Button>(R.id.button_password_reset_enter_text_validate).isEnabled = false
        }
    }

    override fun onPasswordChanged(view: View) {
        val password = view.findViewById<TextInputEditText>(R.id.editText_password_reset_enter_text).text.toString()

        // Blank text, including whitespace-only text, skips the checks and shows every requirement
        // as unmet with submit disabled.
        if (password.isBlank()) {
            resetRequirements()
        } else {
            // Starts true and is cleared by any failing check; the checks are not short-circuited,
            // so for "abc" lowercase shows met while uppercase, number and special character show
            // unmet, and submit ends disabled.
            var isValid = true

            if (password.hasMinimumLength()) {
                this.view?.showLengthMet()
            } else {
                isValid = false
                this.view?.showLengthUnmet()
            }
            if (password.hasLowercase())  {
                this.view?.showLowercaseMet()
            } else {
                isValid = false
                this.view?.showLowercaseUnmet()
            }
            if (password.hasUppercase()) {
                this.view?.showUppercaseMet()
            } else {
                isValid = false
                this.view?.showUppercaseUnmet()
            }
            if (password.hasNumbers()) {
                this.view?.showNumberMet()
            } else {
                isValid = false
                this.view?.showNumberUnmet()
            }
            if (password.hasSpecialChars()) {
                this.view?.showSpecialCharMet()
            } else {
                isValid = false
                this.view?.showSpecialCharUnmet()
            }
            if (isValid) {
                this.view?.enableSubmit()
            } else {
                this.view?.disableSubmit()
            }
        }
    }

    /**
     * Switches the password visibility toggle off while the field is blank and on once it holds
     * non-blank text; blank text also resets the requirement indicators.
     */
    override fun showEmptyPasswordError(view: View) {
        val password = view.findViewById<TextInputEditText>(R.id.editText_password_reset_enter_text).text.toString()

        if (password.isBlank() || password.isEmpty()) {
            view.findViewById<TextInputLayout>(R.id.text_input_layout_password_reset_enter_text).isPasswordVisibilityToggleEnabled = false
            resetRequirements()
        } else {
            view.findViewById<TextInputLayout>(R.id.text_input_layout_password_reset_enter_text).isPasswordVisibilityToggleEnabled = true
        }
    }

    /**
     * Moves on to the reset process step carrying the email, reset code and password together.
     */
    override fun submitPassword(
        email: String,
        resetCode: String,
        password: String
    ) {
        navigation.showResetPasswordProcess(
            email = email,
            resetCode = resetCode,
            password = password
        )
    }

    override fun destroy() {
        view = null
    }

    /**
     * Returns the screen to its initial state, with every indicator unmet and submit disabled;
     * shared by the blank branches of onPasswordChanged and showEmptyPasswordError.
     */
    fun resetRequirements() {
        view?.disableSubmit()
        view?.showLengthUnmet()
        view?.showLowercaseUnmet()
        view?.showUppercaseUnmet()
        view?.showSpecialCharUnmet()
        view?.showNumberUnmet()
    }
}
