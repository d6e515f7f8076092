/*
 * Shows the value and time of a tapped chart point in the marketChartValue text view under the
 * given root view, and blanks that text when the selection is cleared.
 */
package com.calvetia.calvetia.markets.charts.listeners

import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.calvetia.calvetia.R
import com.calvetia.calvetia.module.LocaleModule
import com.calvetia.calvetia.util.DateUtil

class ValueSelectedListener(view: View) : OnChartValueSelectedListener {

    private val chartView: View = view

	override fun onValueSelected(e: Entry?, h: Highlight?) {
        val valueStr = e?.y.toString()
        // x holds the float-rounded epoch millis set by the presenter, so the shown time can
        // differ slightly from the server's.
        val dateStr = formatDateTime(e?.x?.toLong())

        var valueTimeStr = valueStr
        if (dateStr != null) {
            // For y 1.5 with both formatters succeeding, the text reads "1.5", a newline, then
            // "<date> at <time>".
            valueTimeStr += "\n" + dateStr
        }

        chartView.findViewById<TextView>(R.id.marketChartValue).text = valueTimeStr
	}

	override fun onNothingSelected() {
		chartView.findViewById<TextView>(R.id.marketChartValue).text = ""
	}

    /**
     * Returns "<date> at <time>", or the date alone if time formatting yields null, or null when
     * there is no entry or no date. The locale is looked up afresh on each call.
     */
    private fun formatDateTime(datetime: Long?) : String? {
        datetime?.let { time ->
            val formattedDate = DateUtil.formatDate(time, LocaleModule.createLocaleService().getLocale())
            formattedDate?.let {

                // Only shows the time if a date found.
                val formattedTime = DateUtil.formatTime(time, LocaleModule.createLocaleService().getLocale())

                formattedTime?.let {
                    return "$formattedDate at $it"
                }

                return formattedDate
            }

        }
        return null
    }

	companion object {
		private val TAG = ValueSelectedListener::class.java.simpleName
	}
}
