/*
 * Contract for sending the unfreeze request for the presenter's own card.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.unfreeze

interface UnfreezeCardPresenter {
    fun unfreezeCard()
}
