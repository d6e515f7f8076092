package com.calvetia.calvetia.send.error

interface PeerToPeerGeneralErrorPresenter {

    /**
     * Tracks the shown error, updates the support button and loads
     * customer support information.
     */
    fun start()

    /**
     * Navigates away from the error screen.
     */
    fun goBack()

    /**
     * Open a system call UI for contacting a customer support.
     */
    fun contactSupport()
}
