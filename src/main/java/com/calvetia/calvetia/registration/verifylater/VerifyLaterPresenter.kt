/*
 * Screen actions the controller forwards; when handleBackPress returns false, the controller falls
 * back to default back handling.
 */
package com.calvetia.calvetia.registration.verifylater

interface VerifyLaterPresenter {
    fun skip()
    fun continueRegistration()
    fun handleBackPress(): Boolean
}
