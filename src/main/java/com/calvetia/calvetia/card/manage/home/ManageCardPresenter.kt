/*
 * Contract the manage-card screen drives through its lifecycle callbacks, card selection and user
 * actions; ManageCardPresenterCreator builds its implementation.
 */
package com.calvetia.calvetia.card.manage.home

/**
 * Presenter for the manage card screen.
 */
interface ManageCardPresenter {
    fun onStart()
    fun onResume()
    fun onCardSelected(position: Int)
    fun freezeCard()
    fun destroy()
    fun onBackPressed()
    fun showCardDetails(cardNumber: String, expiryDate: String, validFromDate: String, isFrozen: Boolean)
    fun onFreezeClicked()
    fun unFreezeCard()
    fun onRefresh()
}
