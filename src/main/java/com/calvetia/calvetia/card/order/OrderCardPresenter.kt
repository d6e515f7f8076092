/*
 * The action that the order-card screen calls when a new card is requested.
 */
package com.calvetia.calvetia.card.order

interface OrderCardPresenter {
    fun requestNewCard()
}
