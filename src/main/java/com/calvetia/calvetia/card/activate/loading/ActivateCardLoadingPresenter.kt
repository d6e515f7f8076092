/*
 * Contract the loading controller uses to start a fetch and release resources.
 */
package com.calvetia.calvetia.card.activate.loading

interface ActivateCardLoadingPresenter {

    fun fetchPaymentInstruments()

    fun destroy()
}
