/*
 * Contract between the terms screen and its presenter: lifecycle, the US check, opening links,
 * back handling and the consent and decline buttons.
 */
package com.calvetia.calvetia.registration.terms

interface TermsPresenter {
    fun start()
    fun destroy()
    fun isUS(): Boolean
    fun openTermsLink(webViewTitleRes: Int)
    fun openCardRulesLink(webViewTitleRes: Int)
    fun openPrivacyLink(webViewTitleRes: Int)
    fun openCfpbLink(webViewTitleRes: Int)
    fun onDialogConfirmed() {}
    fun canNavigateBack(): Boolean
    fun consentPressed()
    fun declinePressed()
}
