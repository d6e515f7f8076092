/*
 * Actions the complete screen forwards: render on start, finish the transfer, and handle back.
 */
package com.calvetia.calvetia.send.complete

interface PeerToPeerCompletePresenter {
    fun start()
    fun completeTransfer()
    fun onBackPressed(): Boolean
}
