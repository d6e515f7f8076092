/*
 * Turns the welcome screen's continue and skip clicks into navigation calls and ignores page
 * changes. The held view is only cleared in destroy and is never read.
 */
package com.calvetia.calvetia.welcome

import com.calvetia.calvetia.navigation.RootNavigationService

class WelcomePresenterImpl(view: WelcomeView?, private val navigation: RootNavigationService) : WelcomePresenter {
    private var view: WelcomeView? = view
    /**
     * Continue opens the load screen, while skip opens email/password login.
     */
    override fun onContinueClicked() {
        navigation.showLoadScreen()
    }

    override fun onSkipClicked() {
        navigation.showLoginEmailPass()
    }

    override fun destroy() {
        view = null
    }

    override fun onPageChanged(position: Int) {}
}
