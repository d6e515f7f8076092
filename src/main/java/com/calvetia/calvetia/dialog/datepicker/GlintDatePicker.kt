/*
 * A DialogFragment with month, day and year NumberPicker wheels that serves as the view for a
 * GlintDatePickerPresenter. It must be built through newInstance. That call stores the header,
 * callback and year range, then seeds the presenter with the starting date and valid limits. Wheel
 * changes go to the presenter, which answers through showDate and enableConfirm/disableConfirm.
 * Confirm hands the callback to the presenter and closes.
 */
package com.calvetia.calvetia.dialog.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker

import androidx.fragment.app.DialogFragment

import androidx.core.content.ContextCompat

import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setOnValueChangedCallback

import java.text.DateFormatSymbols
import java.util.Calendar

import kotlinx.android.synthetic.main.custom_date_picker.view.*

class GlintDatePicker : DialogFragment(), GlintDatePickerView {

    // Set only by newInstance and not saved to any bundle, so a recreated instance lacks it.
    private lateinit var header: String
    private var callback: ((Int, Int, Int) -> Unit)? = null
    private lateinit var presenter: GlintDatePickerPresenter
    // These defaults match newInstance's defaults. The values set there go both to the year wheel
    // and to the presenter.
    private var minYear: Int = 1900
    private var maxYear: Int = 2100

    // Recreated by the system without newInstance: there is nothing to show, so it closes.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::presenter.isInitialized) dismiss()
    }

    private fun setUpViews(view: View?) {
        val dfs = DateFormatSymbols()
        view?.run {
            this.text_header.text = header
            // The month wheel is 0-based (0..11) and indexes the locale's short month names. Month
            // values exchanged with the presenter are indexes, not 1..12.
            this.picker_month.minValue = 0
            this.picker_month.maxValue = 11
            this.picker_month.displayedValues = dfs.shortMonths
            this.picker_month.wrapSelectorWheel = true
            this.picker_month.setOnValueChangedCallback(presenter::changeMonthIndex)
            applyDividerStyle(this.picker_month)

            // Pads days to two digits, so 7 shows as "07".
            this.picker_day.setFormatter { value -> formatTwoDigits(value) }
            this.picker_day.minValue = 1
            this.picker_day.setOnValueChangedCallback(presenter::changeDay)
            // Fixed at 31 for every month. Nothing in this class narrows it, so day validity rests
            // with the presenter.
            this.picker_day.maxValue = 31
            this.picker_day.wrapSelectorWheel = true
            applyDividerStyle(this.picker_day)

            this.picker_year.setOnValueChangedCallback(presenter::changeYear)
            this.picker_year.minValue = minYear
            this.picker_year.maxValue = maxYear
            // No wrapping, so scrolling past maxYear does not jump back to minYear.
            this.picker_year.wrapSelectorWheel = false
            applyDividerStyle(this.picker_year)

            // Cancel closes without passing the callback on.
            this.text_cancel?.setOnClickCallback { dismiss() }
            this.text_confirm?.setOnClickCallback {
                // The callback goes to the presenter only at confirm time. The presenter holds the
                // chosen date.
                presenter.setOnDateSelected(callback)
                dismiss()
            }
        }
    }

    // Swaps the picker's private selection divider drawable through reflection
    private fun applyDividerStyle(picker: NumberPicker) {
        // Looks the field up by name. If a platform's NumberPicker has no such field, the loop
        // finds nothing and the default divider stays.
        val pickerFields = NumberPicker::class.java.declaredFields
        for (pf in pickerFields) {
            // Skipped when context is null.
            context?.run {
                if (pf.name == "mSelectionDivider") {
                    // The field is private, so access must be opened before set.
                    pf.isAccessible = true
                    try {
                        val colorDrawable = ContextCompat.getDrawable(this, R.drawable.divider)
                        pf.set(picker, colorDrawable)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Formats with the default locale.
    private fun formatTwoDigits(value: Int) = String.format("%02d", value)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.calvetia.calvetia.R.layout.custom_date_picker, container, false)
        setUpViews(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter is released whenever the view
        // goes away.
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches before initialize so the presenter can push the starting date through showDate.
        // This runs after onCreateView, so ranges and formatters are already set on the wheels.
        presenter.attachView()
        presenter.initialize()
    }

    // Does nothing while there is no view. The month argument is a 0-based index, matching the
    // month wheel.
    override fun showDate(day: Int, month: Int, year: Int) {
        view?.run {
            this.picker_day.value = day
            this.picker_month.value = month
            this.picker_year.value = year
        }
    }

    override fun enableConfirm() {
        view?.text_confirm?.isEnabled = true
    }

    override fun disableConfirm() {
        view?.text_confirm?.isEnabled = false
    }

    companion object {
        private val TAG = GlintDatePicker::class.java.simpleName

        /**
         * day, monthIndex and year default to -1 and are passed to the presenter unchanged. The
         * year limits go to both the wheel fields and the presenter.
         */
        fun newInstance(
                header: String, maxValidLimit: Calendar? = null, minValidLimit: Calendar? = null,
                minYear: Int = 1900, maxYear: Int = 2100,
                day: Int = -1, monthIndex: Int = -1, year: Int = -1, callback: ((Int, Int, Int) -> Unit)?)
                : GlintDatePicker {
            val picker = GlintDatePicker()
            picker.header = header
            picker.callback = callback
            // The presenter is bound to this picker before any lifecycle call, so the setters
            // below run with no view yet.
            picker.presenter = GlintDatePickerPresenterCreator.create(picker)
            picker.minYear = minYear
            picker.maxYear = maxYear
            picker.presenter.run {
                setMinYear(minYear)
                setMaxYear(maxYear)
                setDay(day)
                setMonthIndex(monthIndex)
                setYear(year)
                setMaxValidDate(maxValidLimit)
                setMinValidDate(minValidLimit)
            }

            return picker
        }
    }
}
