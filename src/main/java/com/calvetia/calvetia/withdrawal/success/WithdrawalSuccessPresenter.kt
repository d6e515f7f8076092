package com.calvetia.calvetia.withdrawal.success

/**
 * Drives the withdrawal success screen: Done and back both leave the flow.
 */
interface WithdrawalSuccessPresenter {

    fun onDoneClicked()
    /**
     * True means the back press was handled here.
     */
    fun onBackPressed(): Boolean
}
