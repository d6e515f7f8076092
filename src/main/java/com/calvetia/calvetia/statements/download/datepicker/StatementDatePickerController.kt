/*
 * Shows a list of statement periods for the user to pick one, as a screen whose arguments travel
 * in a Bundle. newInstance packs the date list and the selection model under fixed keys, and the
 * fields read them back under the same keys. onCreateView builds the presenter from the bundled
 * model, wires the toolbar's navigation button to the activity's back handling, and fills a
 * RecyclerView whose adapter reports each tapped position to the presenter.
 */
package com.calvetia.calvetia.statements.download.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.remote.model.statements.FromToDates
import com.calvetia.calvetia.statements.download.datepicker.adapter.FromToDatesAdapter
import com.calvetia.calvetia.statements.selection.StatementSelectionModel

class StatementDatePickerController(bundle: Bundle) : BaseController(bundle), StatementDatePickerView {

    companion object {
        fun newInstance(dateOptions: FromToDates?, model: StatementSelectionModel?): StatementDatePickerController {
            val args = Bundle()

            args.putParcelable("FROM_TO_DATES", dateOptions)
            args.putParcelable("STATEMENT_MODEL", model)

            return StatementDatePickerController(args)
        }
    }

    enum class DateParameter {
        FROM, TO
    }

    private val fromToDates = bundle.getParcelable<FromToDates>("FROM_TO_DATES")
    private val statementModel = bundle.getParcelable<StatementSelectionModel>("STATEMENT_MODEL")
    private fun onBackClicked(view: View) = activity?.onBackPressed()
    private lateinit var adapter: FromToDatesAdapter
    private lateinit var presenter: StatementDatePickerPresenter
    private val dateParameter = DateParameter.FROM
    private var selectedIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_statement_date_picker, container, false)

        if (statementModel != null) {
            // The presenter writes the tapped index into this bundled model.
            presenter = StatementDatePickerPresenterCreator.createPresenter(this, router, statementModel)
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackClicked(it) }

        setupRecyclerView(view)

        return view
    }

    private fun setupRecyclerView(view: View) {
        // A missing date list shows an empty picker.
        val items = fromToDates?.dates ?: ArrayList()
        // Tapped positions are indexes into this list, which for a TO pick may start at the FROM
        // date.
        adapter = FromToDatesAdapter(items, presenter::onDateClicked)

        view.findViewById<RecyclerView>(R.id.list)?.apply {
            setHasFixedSize(true)
            this.adapter = this@StatementDatePickerController.adapter
            this.layoutManager = LinearLayoutManager(activity)
        }

        adapter.notifyDataSetChanged()
    }
}
