/*
 * Actions the success screen forwards: finishing, handling back, and releasing the view.
 */
package com.calvetia.calvetia.profile.changepassword.success

interface ChangePasswordSuccessPresenter {
    fun onDone()
    fun onBackPressed():Boolean
    fun destroy()
}
