/*
 * Renders CurrencyAdapterItem lists for a spinner, showing each item's displayName in the
 * list_currency_spinner layout. A recycled view is reused when one is passed in; otherwise a new
 * one is inflated without attaching it to the parent. The closed spinner draws white text on grey,
 * and drop-down rows invert those colours.
 */
package com.calvetia.calvetia.markets.charts.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.calvetia.calvetia.R

class CurrencyAdapter(context: Context, items: ArrayList<CurrencyAdapterItem>): ArrayAdapter<CurrencyAdapterItem>(context, R.layout.list_currency_spinner, items) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View{
        val view = convertView ?: inflater.inflate(R.layout.list_currency_spinner, parent, false)
        bindDropDownItem(view, position)
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.list_currency_spinner, parent, false)
        bindItem(view, position)
        return view
    }

    private fun bindDropDownItem(view: View?, position: Int) {
        view?.findViewById<TextView>(R.id.currencyName)?.apply {
            // A position with no item shows empty text instead of failing.
            text = getItem(position)?.displayName ?: ""
            setBackgroundColor(this@CurrencyAdapter.context.resources.getColor(R.color.white))
            setTextColor(this@CurrencyAdapter.context.resources.getColor(R.color.drab_grey))
        }
    }

    private fun bindItem(view: View?, position: Int) {
        view?.findViewById<TextView>(R.id.currencyName)?.apply {
            text = getItem(position)?.displayName ?: ""
            setBackgroundColor(this@CurrencyAdapter.context.resources.getColor(R.color.drab_grey))
            setTextColor(this@CurrencyAdapter.context.resources.getColor(R.color.white))

            // The expand arrow appears only when there is something else to pick. With a single
            // item the drawable is cleared explicitly, because a recycled view may still carry it.
            if (count > 1) {
                setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_action_expand_white, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }
        }
    }

}
