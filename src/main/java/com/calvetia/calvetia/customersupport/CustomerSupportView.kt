/*
 * Screen actions the support presenter drives: message display, URLs, dialling.
 */
package com.calvetia.calvetia.customersupport

interface CustomerSupportView {
    fun clearMessage()
    fun showNewCardFailed()
    fun showTriesExceeded()
    fun openUrl(url: String)
    fun dialNumber(number: String)
}
