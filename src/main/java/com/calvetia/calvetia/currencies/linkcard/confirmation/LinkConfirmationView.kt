/*
 * Lets the presenter set the description text without touching Android views.
 */
package com.calvetia.calvetia.currencies.linkcard.confirmation

interface LinkConfirmationView {
    fun showDescription(description: String)
}
