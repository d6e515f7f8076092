/*
 * Hosts a top-up screen with two tab buttons, a toolbar and a container for a child router. It
 * injects its services, builds a presenter around the child router and passes button and toolbar
 * clicks to that presenter. The presenter chooses which child screen to show and calls back into
 * this controller to mark the active tab. The presenter is built in onCreateView, started on each
 * attach and loses its view reference when the view is destroyed.
 */
package com.calvetia.calvetia.topup.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.bankload.BankLoadsResponse
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.currency.CurrencyService
import com.calvetia.calvetia.topup.TopUpScreenService
import javax.inject.Inject

class TopUpShowController(bundle: Bundle) : BaseController(bundle), TopUpShowView {

    companion object {
        val TAG: String = TopUpShowController::class.java.simpleName
        fun newInstance(bankLoads: BankLoadsResponse): TopUpShowController {
            val args = Bundle()
            args.putParcelable("KEY_DATA_LIST", bankLoads)
            return TopUpShowController(args)
        }
    }
    @Inject
    internal lateinit var topUpScreenService: TopUpScreenService

    @Inject
    internal lateinit var activityService: ActivityService
    @Inject
    internal lateinit var currencyService: CurrencyService

    /**
     * If the bundle has no entry, an empty response with both fields null is used instead, so the
     * presenter never receives null data.
     */
    private val bankLoads: BankLoadsResponse = bundle.getParcelable("KEY_DATA_LIST") ?: BankLoadsResponse(null, null)
    private lateinit var presenter: TopUpShowPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        activityService.activate()

        val view = inflater.inflate(R.layout.controller_topup_show, container, false)

        val routerContainer = view.findViewById<ChangeHandlerFrameLayout>(R.id.topUpContainer)
        // Tab screens are pushed onto this child router inside topUpContainer, so switching tabs
        // leaves this controller on the outer router.
        val childRouter = getChildRouter(routerContainer)

        presenter = TopUpShowPresenterCreator.create(this, childRouter, topUpScreenService, currencyService, bankLoads)

        setClickListeners(view)
        setBankLoadSelected(true)

        return view
    }

    private fun setClickListeners(view: View) {
        view.findViewById<Button>(R.id.bankLoadButton).setOnClickListener(this::onBankLoadClick)
        view.findViewById<Button>(R.id.currencyTopUpButton).setOnClickListener(this::onCurrencyTopUpClick)
        // The presenter must already exist here, because the method reference captures the
        // presenter instance at this point.
        view.findViewById<Toolbar>(R.id.title).setNavigationClickListener(presenter::closeClicked)
    }

    private fun onBankLoadClick(view: View) {
        presenter.selectBankLoad()
    }

    private fun onCurrencyTopUpClick(view: View) {
        presenter.selectCurrency()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // start runs on every attach, so a re-attached view shows the tab that the presenter last
        // remembered.
        presenter.start()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the presenter's view reference. The next onCreateView builds a new presenter.
        presenter.destroy()
    }

    override fun close() {
        // Pops this whole screen from the outer router, not from the child router that holds the
        // tabs.
        router.popCurrentController()
    }

    override fun setCurrencyTopUpSelected(selected: Boolean) {
        // The selected button is also disabled, so pressing the active tab again does nothing.
        // Both lookups do nothing when there is no view.
        view?.findViewById<Button>(R.id.currencyTopUpButton)?.isSelected = selected
        view?.findViewById<Button>(R.id.currencyTopUpButton)?.isEnabled = !selected
    }

    override fun setBankLoadSelected(selected: Boolean) {
        view?.findViewById<Button>(R.id.bankLoadButton)?.isSelected = selected
        view?.findViewById<Button>(R.id.bankLoadButton)?.isEnabled = !selected
    }
}
