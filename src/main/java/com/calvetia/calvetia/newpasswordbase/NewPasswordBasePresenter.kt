/*
 * Contract for the form logic behind the new-password screen: the controller passes raw field text
 * into these calls, and implementations respond through NewPasswordBaseView until destroy ends
 * that link.
 */
package com.calvetia.calvetia.newpasswordbase

interface NewPasswordBasePresenter {

    fun onPasswordFocusChanged(hasFocus: Boolean, password: String)

    fun onPasswordChanged(password: String)

    fun validateSubmitButton(password: String, passwordConfirmation: String)

    fun validateConfirmation(password: String, passwordConfirmation: String)

    fun onConfirmEditorDone(password: String, passwordConfirmation: String)

    fun submit(password: String)

    fun hasUnsavedChanges(): Boolean

    fun handleExit(password: String)

    fun resetErrors()

    fun destroy()
}
