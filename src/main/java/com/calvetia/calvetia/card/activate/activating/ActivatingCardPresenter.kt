/*
 * Presenter contract: start the card activation, then release its resources on destroy.
 */
package com.calvetia.calvetia.card.activate.activating

interface ActivatingCardPresenter{

    fun activate()
    fun destroy()
}
