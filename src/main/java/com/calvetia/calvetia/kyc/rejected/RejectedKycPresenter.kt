/*
 * Actions the rejected KYC screen forwards: proceed, open support, and release the view.
 */
package com.calvetia.calvetia.kyc.rejected

interface RejectedKycPresenter {

    fun proceed()
    fun openSupport()
    fun destroy()

}
