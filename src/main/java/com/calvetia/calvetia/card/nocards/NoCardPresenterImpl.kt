package com.calvetia.calvetia.card.nocards

import com.calvetia.calvetia.navigation.RootNavigationService

/**
 * goBack always opens the verify-later screen; nothing else is done.
 */
class NoCardPresenterImpl(private val navigation: RootNavigationService) : NoCardPresenter {
    override fun goBack() {
        navigation.showVerifyLater()
    }
}
