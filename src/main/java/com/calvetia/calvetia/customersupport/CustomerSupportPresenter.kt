/*
 * Calls the support controller makes on attach, on taps and on destroy.
 */
package com.calvetia.calvetia.customersupport

interface CustomerSupportPresenter {
    fun start()
    fun openWebsite()
    fun call()
    fun destroy()
}
