/*
 * Builds the update presenter from root navigation over the given router, the current password
 * carried over from the previous screen, and the shared change-password service instance whose
 * error state the presenter checks. The view is passed as the base view type, so the presenter
 * sees only base-screen operations.
 */
package com.calvetia.calvetia.profile.changepassword.update

import com.bluelinelabs.conductor.Router
import com.calvetia.calvetia.module.NavigationModule
import com.calvetia.calvetia.newpasswordbase.NewPasswordBasePresenter
import com.calvetia.calvetia.newpasswordbase.NewPasswordBaseView
import com.calvetia.calvetia.profile.ChangePasswordServiceImpl

object ChangePasswordUpdatePresenerCreator {

    fun createPresenter(v: NewPasswordBaseView, router: Router, currentPwd: String): NewPasswordBasePresenter {
        val navigation = NavigationModule.createRootNavigationService(router)
        return ChangePasswordUpdatePresenterImpl(v, navigation, currentPwd, ChangePasswordServiceImpl.getInstance())
    }

}
