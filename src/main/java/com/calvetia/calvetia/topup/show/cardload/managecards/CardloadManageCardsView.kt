/*
 * Contract the presenter uses to drive the manage-cards screen: show the card list with its
 * default id, drop one row, toggle the edit controls and dismiss. It extends
 * SingleButtonDialogCallback, so it can be handed to the network-unavailable dialog.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData

interface CardloadManageCardsView : SingleButtonDialogCallback {

    /**
     * The returned flag is passed back as the result of returnToCardLoad.
     */
    fun dismiss(): Boolean

    /**
     * Called by the presenter after a successful delete when reloadAll was false.
     */
    fun onCardRemoved(deletedSourceId: String)

    fun showPaymentMethods(paymentMethods: Array<StripePaymentMethodData>, defaultSoruceId: String)

    fun showEditButtons()

    fun showEditHint()

    fun hideEditHint()

    fun hideEditButtons()

}
