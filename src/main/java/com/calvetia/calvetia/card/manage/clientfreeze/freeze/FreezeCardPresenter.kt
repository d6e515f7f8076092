/*
 * Starts the freeze request, both on first attach and on each retry.
 */
package com.calvetia.calvetia.card.manage.clientfreeze.freeze

interface FreezeCardPresenter {
    fun freezeCard()
}
