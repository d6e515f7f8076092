/*
 * Sends the user to the dashboard loading screen when they finish, and treats back the same way so
 * it never falls through to default back handling. The view reference is kept only so that destroy
 * can clear it, since no method here calls into the view.
 */
package com.calvetia.calvetia.profile.changepassword.success

import com.calvetia.calvetia.navigation.RootNavigationService

class ChangePasswordSuccessPresenterImpl(
    private var v: ChangePasswordSuccessView?,
    private val navigation: RootNavigationService
) : ChangePasswordSuccessPresenter {

    override fun onDone() {
        navigation.showDashboardLoading()
    }

    // Back behaves like the done button and is always consumed.
    override fun onBackPressed(): Boolean {
        onDone()
        return true
    }

    override fun destroy() {
        v = null
    }

}
