/*
 * Screen operations the presenter calls to set the button state and error text.
 */
package com.calvetia.calvetia.profile.changepassword.current

interface ChangePasswordCurrentView {
    fun clearError()

    fun showEmptyPasswordError()

    fun enableNextButton()

    fun disableNextButton()

    fun showInvalidPasswordError()
}
