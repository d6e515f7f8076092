/*
 * These are the screen operations the presenter calls; onLinkCurrency leaves confirm disabled
 * unless told otherwise.
 */
package com.calvetia.calvetia.currencies.linkcard

interface LinkCardView {
    fun setExpiryDate(expiryDate: String)
    fun setDescription(description: String)
    fun setValidFromDate(fromDate: String)
    fun setMaskedPan(maskedPan: String)
    fun onLinkCurrency(currency: String, confirmEnabled: Boolean = false)
}
