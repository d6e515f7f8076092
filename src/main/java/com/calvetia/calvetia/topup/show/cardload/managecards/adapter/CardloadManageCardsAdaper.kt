/*
 * Backs the card list. It holds its own mutable copy of the sources, the selected (default) id and
 * a delete-mode flag, and every change to these rebinds the rows. Binding sets the label, the
 * expiry text, the badge, the default icon and the slide state. Row taps go to selectCallback.
 * Delete taps reach deleteCallback only in delete mode, together with whether that card is the
 * selected one. currentMonth and currentYear are fixed at construction and drive the isExpired
 * check.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.util.StringUtil

class CardloadManageCardsAdaper(
        private val deleteCallback: (sourceId: String, singleCard: Boolean) -> Unit,
        private val selectCallback: (sourceId: String) -> Unit,
        private val currentMonth: Int,
        private val currentYear: Int) : RecyclerView.Adapter<CardLoadManageCardsViewHolder>() {

    private var items = mutableListOf<StripePaymentMethodData>()

    /**
     * Compared with each item id during binding to decide which row shows the default icon.
     */
    private var selectedId = ""

    private var deleteMode = false


    fun setItems(items: List<StripePaymentMethodData>) {
        // Copies the list, so removeSource changes only the adapter's own list and not the
        // caller's.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    fun setSelectedId(id: String) {
        this.selectedId = id
        notifyDataSetChanged()
    }

    fun removeSource(sourceId: String) {
        // Finds the position of the first item with a matching id, then removes that row with an
        // item-removed notification instead of a full refresh.
        items.indexOfFirst {
            it.id == sourceId
        }.let { pos ->
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    fun enterDeleteMode() {
        deleteMode = true
        notifyDataSetChanged()
    }

    fun exitDeleteMode() {
        deleteMode = false
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(viewHolder: CardLoadManageCardsViewHolder, position: Int) {
        val item = items[position]
        
        // Captured at bind time and passed as deleteCallback's second argument. The presenter's
        // deleteSource takes it as reloadAll, so deleting the selected card reloads the whole
        // list, while any other card just loses its row.
        val isSelected = selectedId == item.id
        viewHolder.setCardLabel(item.type, item.last4)
        // The month is formatted through StringUtil.padMonth and joined to the year with a slash.
        viewHolder.setExpiry("${StringUtil.padMonth(item.expiryMonth)}/${item.expiryYear}")

        viewHolder.topLayer.setOnClickCallback {
            selectCallback(item.id)

        }

        viewHolder.deleteButton?.setOnClickCallback {
            // The handler is always attached, and this check makes taps outside delete mode do
            // nothing.
            if (deleteMode) {
                deleteCallback(item.id, isSelected)
            }
        }

        // The badge is shown only for items that isExpired reports as expired against the month
        // and year given at construction.
        if (item.isExpired(currentMonth, currentYear)) {
            viewHolder.showDefaultBadge()
        } else {
            viewHolder.hideDefaultBadge()
        }

        if (isSelected) {
            viewHolder.showDefaultIcon()
        } else {
            viewHolder.hideDefaultIcon()
        }

        // Every rebind runs one of the two animations, including rebinds from setItems or
        // setSelectedId. Rows already in place animate from their current offset to the same spot,
        // so they stay still.
        if (deleteMode) {
            viewHolder.animateReveal()
        } else {
            viewHolder.animateHide()
        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardLoadManageCardsViewHolder {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        return LayoutInflater.from(parent.context).inflate(R.layout.list_item_managecards, parent, false).let {
            CardLoadManageCardsViewHolder(it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
