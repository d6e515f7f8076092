/*
 * Contract for the manage-cards screen: lifecycle hooks, user actions on saved payment sources,
 * and the current month and year the card adapter is given.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards

interface CardloadManageCardsPresenter {

    val currentYear: Int

    val currentMonth: Int

    fun attach()

    fun destroy()

    fun returnToCardLoad(): Boolean

    fun deleteSource(sourceId: String, isSelected: Boolean)

    fun selectSource(sourceId: String)

    fun confirmDelete()

    fun onEditClicked()

    fun onAddClicked()
}
