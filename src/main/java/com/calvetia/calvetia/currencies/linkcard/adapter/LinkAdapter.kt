/*
 * Shows one selectable row per account in a RecyclerView, for choosing which currency a card is
 * linked to. The adapter builds its own presenter, which binds the rows. A row click goes to the
 * presenter's selectItem, which calls back onDataChanged so that every row is rebound. Binding the
 * linked row reports its label to the optional LinkCardView. The card view is held only until
 * clearView or detachment, and setCardView can set it again.
 */
package com.calvetia.calvetia.currencies.linkcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.currencies.linkcard.LinkCardView
import com.calvetia.calvetia.remote.model.account.AccountResponse
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.currency.Currency

/**
 * Nullable because clearView drops it; every use goes through a safe call, so rows still bind with
 * no card view.
 */
class LinkAdapter(

        private var cardView: LinkCardView?,

        accounts: List<AccountResponse>,

        linkedCurrency: Currency,

        paymentInstrument: PaymentInstrumentResponse

) : RecyclerView.Adapter<LinkAdapter.ViewHolder>(), LinkAdapterView {

    /**
     * Built during construction with this adapter as its view, and given only the payment
     * instrument's id. Accounts and linkedCurrency are not kept here, so all row data and
     * selection state live in the presenter.
     */
    private val presenter: LinkAdapterPresenter =
            LinkAdapterPresenterCreator.create(this, accounts, linkedCurrency,
                    paymentInstrument.id)

    override fun getSelectedCurrency(): Currency = presenter.getCurrency()

    override fun getBalance(): String = presenter.getBalance()

    override fun clearView() {
        cardView = null
    }

    override fun setCardView(cardView: LinkCardView) {
        this.cardView = cardView
    }

    /**
     * Rebinding every row is how a new selection moves the highlight and linked icon, since
     * selectItem changes the presenter's currency and then calls this.
     */
    override fun onDataChanged() {
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the adapter from reporting to the card view once it is no longer attached to a
        // list.
        clearView()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        presenter.bindView(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_link_card, parent, false)
    )

    override fun getItemCount(): Int {
        return presenter.getCount()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LinkAdapterView
    .LinkCurrencyViewholder {

        // linked is true for the row whose currency equals the presenter's current currency. That
        // row shows the icon and is marked selected. It also passes its label to cardView, along
        // with whether it differs from the currency linked at construction.
        override fun bindCurrency(currency: String, balance: String, linked: Boolean, position: Int) {
            itemView.findViewById<TextView>(R.id.currencyName).text = currency
            itemView.findViewById<TextView>(R.id.balance).text = balance
            itemView.findViewById<ImageView>(R.id.linkedIcon).visibility = when (linked) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            itemView.findViewById<ConstraintLayout>(R.id.cellContainer).apply {
                isSelected = linked
            }
            if (linked)
                // Example: the card is linked to A at construction and the user picks B. B's row
                // binds with linked true and isLinkedCurrency false, so onLinkCurrency gets B's
                // label and true.
                cardView?.onLinkCurrency(currency, !presenter.isLinkedCurrency(position))
            // The listener is replaced on each bind, so it carries the position from the latest
            // bind.
            itemView.setOnClickListener { onItemClick(this@LinkAdapter, position, it) }
        }

        private fun onItemClick(linkAdapter: LinkAdapter, position: Int, view: View) {
            linkAdapter.presenter.selectItem(position)
        }

    }

}
