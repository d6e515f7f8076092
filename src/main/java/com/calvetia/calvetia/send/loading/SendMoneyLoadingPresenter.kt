package com.calvetia.calvetia.send.loading

/**
 * Presenter interface that should be used by the [SendMoneyLoadingController].
 * It defines available functions of the presenter.
 */
interface SendMoneyLoadingPresenter {

    /**
     * Can be used by the view to start loading contacts and recipients and define if the [contactsPermitted]
     * variable can be saved in the [PeerToPeerService].
     *
     * @param [contactsPermitted]: A boolean indicating if the app is permitted to read the user's contacts.
     */
    fun startLoading(peerToPeerEnabled: Boolean, contactsPermitted: Boolean)

    /**
     * Drops the loading still running, so it can't navigate once the view is gone.
     */
    fun destroy()
}
