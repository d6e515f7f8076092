/*
 * Screen callbacks a terms presenter relies on: finishing, plus single-button dialog events.
 */
package com.calvetia.calvetia.registration.terms

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface TermsView : SingleButtonDialogCallback {

    fun onFinish()
}
