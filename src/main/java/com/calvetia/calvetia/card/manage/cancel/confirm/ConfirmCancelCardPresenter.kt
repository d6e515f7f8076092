/*
 * Declares the actions the cancel-confirmation controller forwards to its presenter.
 */
package com.calvetia.calvetia.card.manage.cancel.confirm

interface ConfirmCancelCardPresenter {

    fun destroy()

    fun cancelCard(uuid: String)
}
