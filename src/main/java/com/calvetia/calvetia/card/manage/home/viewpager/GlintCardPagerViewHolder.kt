/*
 * Holds the dot view found by R.id.dotView; it is null if the inflated layout lacks that id.
 */
package com.calvetia.calvetia.card.manage.home.viewpager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

internal class GlintCardPagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val cardView: View? = itemView.findViewById(R.id.dotView)

}
