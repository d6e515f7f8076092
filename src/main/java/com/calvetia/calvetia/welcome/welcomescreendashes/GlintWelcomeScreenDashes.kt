/*
 * Shows a horizontal row of dashes and marks one as selected by setting isSelected on its view. On
 * construction the RecyclerView gets an adapter for five dashes. setNoOfDashes swaps in a fresh
 * adapter, which resets the selection to the first dash. selectDash forwards to whichever adapter
 * is current.
 */
package com.calvetia.calvetia.welcome.welcomescreendashes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

class GlintWelcomeScreenDashes(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val defaultDashCount = 5


    init {
        initDashes()
    }

    private fun initDashes() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = GlintWelcomeScreenDashesAdapter(defaultDashCount)
    }

    fun setNoOfDashes(noOfDashes: Int?) {
        // A null count leaves the current adapter and its selection as they are.
        noOfDashes?.let { adapter = GlintWelcomeScreenDashesAdapter(it) }
    }

    fun selectDash(index: Int) {
        (adapter as? GlintWelcomeScreenDashesAdapter)?.selectIndex(index)
    }

    private class GlintWelcomeScreenDashesAdapter(dashesCount: Int) :
        RecyclerView.Adapter<GlintWelcomeScreenDashesViewHolder>() {

        private var selections: Array<Boolean>

        init {
            selections = Array(dashesCount) { false }

            // Marking the first dash selected by default
            for (i in 0 until dashesCount) {
                // Only index 0 starts as true; with a count of zero the array is empty and no dash
                // is selected.
                selections[i] = i == 0
            }
        }

        override fun getItemCount() = selections.size

        override fun onBindViewHolder(holder: GlintWelcomeScreenDashesViewHolder, position: Int) {
            holder.dashView?.isSelected = selections[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlintWelcomeScreenDashesViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_welcome_screen_dash, parent, false)
            return GlintWelcomeScreenDashesViewHolder(view)
        }

        fun selectIndex(index: Int) {
            selections.fill(false)
            // There is no range check, so an index outside 0 until the dash count throws here.
            selections[index] = true
            // Rebinds every dash so that each view's isSelected matches the array again.
            notifyDataSetChanged()
        }
    }
}
