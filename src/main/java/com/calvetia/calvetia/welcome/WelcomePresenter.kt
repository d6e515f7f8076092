/*
 * Welcome screen events the controller forwards: clicks, page changes and teardown.
 */
package com.calvetia.calvetia.welcome

interface WelcomePresenter {
    fun onContinueClicked()
    fun onPageChanged(position: Int)
    fun onSkipClicked()
    fun destroy()
}
