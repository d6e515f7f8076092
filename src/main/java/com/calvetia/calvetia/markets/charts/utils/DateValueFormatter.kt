/*
 * Formats chart x-axis values, read as epoch milliseconds, into date labels whose pattern depends
 * on the chart's whole x span, and leaves labels left of the visible area blank.
 */
package com.calvetia.calvetia.markets.charts.utils

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateValueFormatter(private val chart: LineChart) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val date: Date = Date(value.toLong())
        val dateRangeInMinutes =
            ((chart.xChartMax.toLong() - chart.xChartMin.toLong()) / 1000) / 60 / 60
        return when {
            value < chart.lowestVisibleX -> "" // Prevent drawing text outside the viewport
            dateRangeInMinutes < 72 -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
            // 1440 hours is 60 days.
            dateRangeInMinutes < 1440 -> SimpleDateFormat("dd MMM", Locale.getDefault()).format(date)
            else -> SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date)
        }
    }
}
