/*
 * Operations the mobile-registration screen calls on its presenter: start on each attach and
 * destroy on view teardown, validation on every edit, submission, saving state on back, dialog
 * outcomes, and a flag telling whether back was already handled.
 */
package com.calvetia.calvetia.registration.mobile

import com.calvetia.calvetia.dialog.DialogId
import com.google.android.material.textfield.TextInputEditText

interface RegistrationMobilePresenter {
    fun start()
    val isBackHandled: Boolean
    fun onDialogConfirmed()
    fun onDialogNegativeClick(dialogId: DialogId)
    fun onDialogPositiveClick(dialogId: DialogId)
    fun onDialogCancelled(dialogId: DialogId)
    fun saveMobileState(selectedCountryCode: String?, mobile: String)
    fun submitMobile(selectedCountryCode: String?, mobile: String)
    fun destroy()
    fun validateMobileFields(
        isoCountryCode: String?,
        countryCode: String?,
        mobileInput: TextInputEditText,
        verifyInput: TextInputEditText
    )
}
