/*
 * Inflates the confirmation layout, injects the currency service through the main activity's
 * component, and builds a presenter from this view, the router and that service. The done button
 * forwards to the presenter, and the presenter is destroyed along with the controller.
 */
package com.calvetia.calvetia.card.order.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.LoadingScreenModule
import com.calvetia.calvetia.service.currency.CurrencyService
import javax.inject.Inject

/**
 * Shown after a new card was requested; done leads on to the card screen.
 */
class OrderCardConfirmationController(bundle: Bundle) : BaseController(bundle), OrderCardConfirmationView {

    companion object {
        fun newInstance(): Controller = OrderCardConfirmationController(Bundle())
    }

    @Inject
    lateinit var currencyService: CurrencyService

    private lateinit var presenter: OrderCardConfirmationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.boarding_order_card_confirmation_controller, container, false)
        // This must come after the inject call, because currencyService is lateinit and reading it
        // before injection throws.
        presenter = OrderCardConfirmationPresenterCreator.createPresenter(this, router, currencyService)
        // The safe call skips the wiring if the layout has no such button.
        view.findViewById<Button>(R.id.orderCardConfirmationDoneButton)?.setOnClickCallback(presenter::done)
        // the order screen leaves its loading screen up for the next screen to hide, as customer support does
        LoadingScreenModule.dashboardLoadingScreenService.hideLoadingScreen()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check covers a controller whose view was never created, so presenter was never
        // assigned.
        if (::presenter.isInitialized) presenter.destroy()
    }
}
