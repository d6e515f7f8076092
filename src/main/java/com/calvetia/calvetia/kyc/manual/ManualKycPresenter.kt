/*
 * Actions the manual KYC screen forwards: proceeding, and releasing the view on destroy.
 */
package com.calvetia.calvetia.kyc.manual

interface ManualKycPresenter {

    fun proceed()
    fun destroy()

}
