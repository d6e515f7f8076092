/*
 * Turns each payment instrument into a swipeable card page, with one page per list entry and the
 * view itself serving as the page key. instantiateItem inflates the card layout and fills it
 * through updateCard. That step fills the number and dates, then the balance, then the
 * status-based visibility, then the linked-currency text. The status step runs after the balance
 * step, so it decides the final visibility of the balance texts. Every page shows the same balance
 * and linked-currency strings passed to the constructor.
 */
package com.calvetia.calvetia.card.manage.home.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.util.CardStatus
import kotlinx.android.synthetic.main.layout_master_card.view.*

class CardPagerAdapter(
    private val context: Context,
    private val pages: List<PaymentInstrumentResponse>,
    private val balance: String,
    private val linkedCurrencyString: String,
) : PagerAdapter() {

    override fun getCount(): Int = pages.size

    // instantiateItem returns the inflated view as the page key, so a page matches its key only
    // when they are the same view.
    override fun isViewFromObject(view: View, `object`: Any) =
        view == `object`

    override fun getPageTitle(position: Int): CharSequence = ""

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val cardData = pages[position]
        // The layout is inflated without attaching it, so that it can be added to the container
        // explicitly below.
        val card = LayoutInflater.from(context)
            .inflate(R.layout.layout_master_card, container, false)
            .updateCard(cardData)

        container.addView(card)
        return card
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView(`object` as View?)
    }

    // Returns the same view through apply, so the call can be chained after inflate.
    private fun View.updateCard(cardInfo: PaymentInstrumentResponse): View = apply {
        // The safe call skips the number and both dates if the layout has no cardView.
        cardView?.apply{
            setNumber(cardInfo.info.maskedPan)
            setValidFromDate(cardInfo.info.validFrom)
            setExpiryDate(cardInfo.info.expiryDate)
        }
        setCardBalance(this, balance)
        applyCardStatus(this, status = cardInfo.info.status)
        setLinkedCurrencyText(this, linkedCurrencyString)
    }

    // Makes the balance texts visible, but applyCardStatus runs next and resets them first, so
    // only ACTIVE keeps them showing.
    private fun setCardBalance(card: View, balance: String) {
        card.cardBalanceTextView?.text = balance
        card.setCardTextsVisibility(visible = true)
    }

    // First resets the card: it hides the chip, sets both balance texts to GONE and sets the
    // linked text to INVISIBLE. Each branch then shows or hides only the views that differ from
    // that reset.
    private fun applyCardStatus(card: View, status: CardStatus) {
        card.cardView.hideChip()
        card.setCardTextsVisibility(false)
        card.cardLinkedTextView.setInvisible()

        with(card) {
            when (status) {
                CardStatus.ACTIVE -> {
                    // Brings back the balance texts and the linked text that the reset hid.
                    showViews(cardBalanceTextView, cardBalanceLabelTextView, cardLinkedTextView)
                    hideViews(activateCardTextView, cancelledCardTextView, blockedCardTextView)
                }
                CardStatus.INACTIVE -> {
                    showViews(activateCardTextView)
                    hideViews(cardBalanceTextView, blockedCardTextView, cancelledCardTextView)
                    // An inactive card also hides its dates.
                    cardView.hideDates()
                }
                CardStatus.CANCELLED -> {
                    showViews(cancelledCardTextView)
                    hideViews(cardBalanceTextView, activateCardTextView, blockedCardTextView)
                }
                CardStatus.BLOCKED -> {
                    hideViews(cardBalanceTextView, activateCardTextView, cancelledCardTextView)
                    // A blocked card shows the chip instead of a status text.
                    cardView.showChip()
                }
                CardStatus.BLOCKED_BY_OPS -> {
                    showViews(blockedCardTextView)
                    hideViews(activateCardTextView, cardBalanceTextView, cancelledCardTextView)
                }
                CardStatus.EXPIRED -> TODO()
                else -> {}
            }
        }
    }

    private fun View.setCardTextsVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden balance texts take up no space.
        val visibility: Int = if (visible) View.VISIBLE else View.GONE
        this.cardBalanceTextView?.visibility = visibility
        this.cardBalanceLabelTextView?.visibility = visibility
    }

    private fun setLinkedCurrencyText(card: View, text: String) {
        card.cardLinkedTextView?.text = text
    }

    // Applies the setGone extension to each view given.
    private fun hideViews(vararg views: View) {
        views.forEach { it.setGone() }
    }

    // Applies the setVisible extension to each view given.
    private fun showViews(vararg views: View) {
        views.forEach { it.setVisible() }
    }
}
