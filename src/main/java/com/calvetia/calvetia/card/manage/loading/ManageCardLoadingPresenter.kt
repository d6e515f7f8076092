/*
 * Actions the loading screen asks of its presenter: fetch, then release.
 */
package com.calvetia.calvetia.card.manage.loading

interface ManageCardLoadingPresenter {
    fun loadPaymentInstruments()
    fun destroy()
}
