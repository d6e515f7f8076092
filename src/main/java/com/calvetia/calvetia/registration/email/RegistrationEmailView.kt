/*
 * Callbacks the email presenter uses to show stored data, errors and the referral field, and to
 * advance.
 */
package com.calvetia.calvetia.registration.email

interface RegistrationEmailView {

    fun hideReferralField()
    fun showReferralCode(referralCode: String?)
    fun showEmail(email: String)
    fun showNextScreen()

    fun displayErrorMessage(errorMessage: String)
    fun clearFieldErrors()
    fun clearErrorMessages()
    fun showReferralField()
}
