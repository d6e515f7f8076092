/*
 * Actions a proceed-detail presenter offers to its controller.
 */
package com.calvetia.calvetia.registration.proceeddetail

interface RegistrationProceedDetailPresenter {
    fun proceed()
    fun confirmExit()

    fun canNavigateBack(): Boolean

    fun destroy()
}
