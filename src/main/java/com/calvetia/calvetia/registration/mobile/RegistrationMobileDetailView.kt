/*
 * Callbacks the presenter uses to drive the mobile-registration screen: toggling submit, filling
 * both number fields, setting the country and showing errors, plus single- and double-button
 * dialog callbacks.
 */
package com.calvetia.calvetia.registration.mobile

import com.calvetia.calvetia.dialog.DoubleButtonDialogCallback
import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface RegistrationMobileDetailView : DoubleButtonDialogCallback,
    SingleButtonDialogCallback {
    fun enableSubmitButton()
    fun disableSubmitButton()
    fun submitMobile()
    fun setMobileNumber(mobile: String)
    fun displayErrorMessage(errorMessage: String)
    fun setCountryCode(isoCountryCode: String?)
    fun clearError()
    fun showAlreadyExistsError()
}
