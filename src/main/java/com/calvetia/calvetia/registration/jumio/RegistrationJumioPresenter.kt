/*
 * Lifecycle and Next-button calls the Jumio controller makes into its presenter.
 */
package com.calvetia.calvetia.registration.jumio

interface RegistrationJumioPresenter {

    fun start()
    fun onNextClicked()
    fun destroy()

}
