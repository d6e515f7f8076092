/*
 * Sets what the email controller calls: attach and onViewReady once the view attaches, destroy
 * afterwards, and one method for each user action.
 */
package com.calvetia.calvetia.registration.email

import android.view.View

interface RegistrationEmailPresenter {
    fun attach()
    fun destroy()
    fun bindView(view: View, enabled: Boolean)
    fun onViewReady()
    fun onContinue(email: String, referralCode: String)
    fun onBackPressed(email: String, referralCode: String)
    fun toggleReferral()
    fun onEmailChanged(email: String, confirmEmail: String)

    fun navigateBack(): Boolean
}
