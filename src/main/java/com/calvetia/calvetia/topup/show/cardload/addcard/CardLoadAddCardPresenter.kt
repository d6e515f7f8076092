/*
 * Contract the add-card controller calls for start, back handling, card clicks and teardown.
 */
package com.calvetia.calvetia.topup.show.cardload.addcard

interface CardLoadAddCardPresenter {

    fun start()

    fun handleBack(): Boolean

    fun onAddCardClicked()

    fun destroy()
}
