/*
 * Holds the views of one saved-card row and fills in its label, expiry text, badge and default
 * icon. animateReveal slides the top layer left by deleteSize to uncover the delete button, and
 * animateHide slides it back to zero. Both start from the layer's current translationX, so a slide
 * that is cut off midway carries on from where it stopped without a jump. topLayer and
 * deleteButton are public and nullable so the adapter can attach click handlers to them.
 */
package com.calvetia.calvetia.topup.show.cardload.managecards.adapter

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible

class CardLoadManageCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val topLayer: ConstraintLayout? = itemView.findViewById(R.id.top_layer)
    val deleteButton: ImageButton? = itemView.findViewById(R.id.delete_button)
    private val cardButtonLabel: TextView = itemView.findViewById(R.id.card_button_label)
    private val expiryText: TextView = itemView.findViewById(R.id.expiry_text)
    private val defaultBadge: TextView = itemView.findViewById(R.id.default_badge)
    private val defaultIcon: ImageView = itemView.findViewById(R.id.default_icon)

    /**
     * getDimension returns the dimension in pixels as a float. This is the distance the top layer
     * slides to expose the delete button.
     */
    private val deleteSize = itemView.context.resources.getDimension(2131165296)

    fun setCardLabel(cardType: String, last4Digits: String) {
        cardButtonLabel.text = itemView.context.getString(R.string.page_top_up_cardload_amount_card_button_label, cardType, last4Digits)
    }

    fun setExpiry(expiryString: String) {
        expiryText.text = expiryString
    }

    fun hideDefaultBadge() {
        defaultBadge.setGone()
    }

    fun showDefaultBadge() {
        defaultBadge.setVisible()
    }

    fun showDefaultIcon() {
        defaultIcon.setVisible()
    }

    fun hideDefaultIcon() {
        defaultIcon.setGone()
    }

    fun animateReveal() {
        val layer = topLayer
        // Animates from the current offset to -deleteSize. For example, with deleteSize 48px, a
        // row already at -48 animates from -48 to -48 and shows no motion when it is bound again
        // in delete mode.
        val delete = ObjectAnimator.ofFloat(layer, View.TRANSLATION_X, layer?.translationX ?: 0f, -deleteSize).setDuration(DURATION).apply {
            interpolator = DecelerateInterpolator()
        }
        delete.start()
    }

    fun animateHide() {
        val layer = topLayer
        val delete = ObjectAnimator.ofFloat(layer, View.TRANSLATION_X, layer?.translationX ?: 0f, 0f).setDuration(DURATION).apply {
            interpolator = DecelerateInterpolator()
        }
        delete.start()
    }

    companion object {
        /**
         * Duration in milliseconds, shared by the reveal and hide animations.
         */
        private const val DURATION = 700L
    }
}
