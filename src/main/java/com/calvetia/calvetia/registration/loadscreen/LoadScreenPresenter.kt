/*
 * Contract for starting, retrying, continuing and tearing down country loading.
 */
package com.calvetia.calvetia.registration.loadscreen

interface LoadScreenPresenter {

    fun start()

    fun saveAndContinue()

    fun loadCountries()

    fun destroy()
}
