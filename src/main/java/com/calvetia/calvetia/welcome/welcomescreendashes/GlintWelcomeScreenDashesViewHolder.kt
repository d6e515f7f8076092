/*
 * Holds one dash item's view, found by id, so the adapter can toggle its selected state.
 */
package com.calvetia.calvetia.welcome.welcomescreendashes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.R

internal class GlintWelcomeScreenDashesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val dashView: View? = itemView.findViewById(R.id.dash)
}
