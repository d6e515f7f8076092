package com.calvetia.calvetia.send.insufficientfunds

/**
 * Both actions only navigate; neither touches the view.
 */
interface PeerToPeerInsufficientFundsPresenter {

    /**
     * User has clicked the primary action component (button or toolbar) on the screen.
     */
    fun onPrimaryAction()

    /**
     * User has clicked the secondary action component (text) on the screen.
     */
    fun onSecondaryAction()
}
