/*
 * Draws a payment card from an inflated layout and asks its presenter whether to show the logo.
 * Construction reads the chip and date flags, creates the presenter and inflates the layout;
 * onFinishInflate then applies the flags and triggers the logo check. release detaches the
 * presenter from this view.
 */
package com.calvetia.calvetia.commonui.cardwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setVisible

class GlintCardViewImpl(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    GlintCardView {

    /**
     * These defaults match the attribute defaults read in setUp: chip hidden, dates shown.
     */
    private var chipVisible = false
    private var datesVisible = true
    private lateinit var presenter: GlintCardPresenter

    init {
        setUp(attrs)
    }

    private fun isSixteenDigits(number: String): Boolean {
        // Only the length is checked; the characters themselves are not inspected.
        return number.length == 16
    }

    // Inserts a space before every fourth character, counted from the start
    private fun formatCardNumber(number: String): String {
        val withSpaces = StringBuilder(number)
        // Walking from the end keeps lower indexes from being shifted by earlier insertions; for
        // "1234567812345678" spaces go in at 12, 8 then 4, giving "1234 5678 1234 5678".
        for (i in withSpaces.length - 1 downTo 0) {
            if (i % 4 == 0 && i > 0) {
                withSpaces.insert(i, " ")
            }
        }
        return withSpaces.toString()
    }

    private fun setUp(attrs: AttributeSet?) {
        // The presenter is created first because onFinishInflate and release both use this
        // lateinit field.
        presenter = GlintCardPresenterCreator.create(this)
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.m0)
            chipVisible = ta.getBoolean(0, false)
            datesVisible = ta.getBoolean(1, true)
            ta.recycle()
        }
        val inflater: LayoutInflater? =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.glint_card_view, this, true)
    }

    fun setNumber(cardNumber: String) {
        // Only 16-character input is grouped; anything else is shown exactly as passed.
        if (isSixteenDigits(cardNumber)) {
            findViewById<TextView>(R.id.S3).text = formatCardNumber(cardNumber)
        } else {
            findViewById<TextView>(R.id.S3).text = cardNumber
        }
    }

    fun setValidFromDate(date: String) {
        findViewById<TextView>(R.id.U6).text = date
    }

    fun setExpiryDate(date: String) {
        findViewById<TextView>(R.id.y2).text = date
    }

    override fun showCardLogo() {
        findViewById<ImageView>(R.id.r0)
            .setImageDrawable(context.resources.getDrawable(R.drawable.ic_mastercard_logo))
    }

    fun release() {
        presenter.destroy()
    }

    fun showChip() {
        findViewById<View>(R.id.q0).setVisible()
    }

    fun hideChip() {
        findViewById<View>(R.id.q0).setGone()
    }

    fun hideDates() {
        findViewById<TextView>(R.id.w2).setGone()
        findViewById<TextView>(R.id.y2).setGone()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (chipVisible) {
            showChip()
        } else {
            hideChip()
        }

        // Dates are only ever hidden here; nothing in this class shows them again.
        if (datesVisible.not()) {
            hideDates()
        }

        presenter.showCardLogoIfSupported()
    }

    companion object
}
