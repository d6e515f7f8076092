/*
 * Declares the actions the success-screen controller hands to its presenter.
 */
package com.calvetia.calvetia.exchange.success

import android.content.Context

interface ExchangeSuccessPresenter {
    fun okButton()
    fun handleBack(): Boolean
    fun openStore(context: Context)
    fun cancelRating()
    fun destroy()
}
