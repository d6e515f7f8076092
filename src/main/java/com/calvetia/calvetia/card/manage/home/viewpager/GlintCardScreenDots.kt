/*
 * Shows a horizontal row of page dots, keeping one boolean per dot in its adapter. setNoOfDots
 * swaps in a new adapter with the first dot selected, and selectDot moves the selection. Before
 * setNoOfDots is called, the default adapter has a single dot, so selectDot with any index other
 * than 0 throws.
 */
package com.calvetia.calvetia.card.manage.home.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class GlintCardScreenDots(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    init {
        initLayout()
    }

    private fun initLayout() {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = GlintCardScreenDotsAdapter()
    }

    /**
     * A null count leaves the current adapter in place. Any other count builds a new adapter,
     * which also resets the selection to dot 0.
     */
    fun setNoOfDots(pageCount: Int?) {
        pageCount?.let {
            adapter = GlintCardScreenDotsAdapter(it)
        }
    }

    /**
     * If the adapter is not a dots adapter, nothing happens.
     */
    fun selectDot(index: Int) {
        (adapter as? GlintCardScreenDotsAdapter)?.setSelectedDot(index)
    }


    private class GlintCardScreenDotsAdapter(
        pageCount: Int = 1
    ) : Adapter<GlintCardPagerViewHolder>() {

        /**
         * Only the first dot starts selected; for example, 3 pages gives [true, false, false].
         */
        private var dotStates = Array(pageCount) { index -> index == 0 }

        override fun getItemCount(): Int = dotStates.size

        override fun onBindViewHolder(holder: GlintCardPagerViewHolder, position: Int) {
            holder.cardView?.isSelected = dotStates[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlintCardPagerViewHolder {
            return GlintCardPagerViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_card_screen_dot, parent, false)
            )
        }

        /**
         * Clears every dot and then marks one. An index outside 0 until the dot count throws.
         * notifyDataSetChanged rebinds all dots so the change shows.
         */
        fun setSelectedDot(index: Int) {
            dotStates.fill(element = false)
            dotStates[index] = true
            notifyDataSetChanged()
        }
    }
}
