package com.calvetia.calvetia.login.emailpass

/**
 * Screen operations the presenter calls; show and hide calls come in pairs per field.
 */
interface LoginEmailPassView {
    fun enableSubmit()
    fun disableSubmit()

    fun hidePasswordError()
    fun showPasswordError()

    fun hideEmailError()
    fun showEmailError()

    fun showDeviceError()
    fun showFormErrors()
    fun showLoading()
}
