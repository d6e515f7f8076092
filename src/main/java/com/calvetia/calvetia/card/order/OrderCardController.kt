/*
 * Shows the order-card boarding screen, whose button requests a new card. onCreateView injects
 * dependencies, inflates the layout, creates the presenter on this controller's own router and
 * then attaches the click handler. A tap first logs an analytics event and then passes the request
 * to the presenter, which sends it and navigates according to the result.
 */
package com.calvetia.calvetia.card.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsEvent
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity

class OrderCardController(bundle: Bundle) : BaseController(bundle), OrderCardView {

    companion object {
        fun newInstance(): Controller = OrderCardController(Bundle().apply {
        })
    }

    private lateinit var presenter: OrderCardPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.boarding_order_card_controller, container, false)
        presenter = OrderCardPresenterCreator.createPresenter(router)
        setListeners(view)
        return view
    }

    private fun setListeners(view: View) {
        view.findViewById<Button>(R.id.requestNewCardButton)?.setOnClickCallback(::requestNewCardTapped)
    }

    private fun requestNewCardTapped() {
        // The event is logged before the request is made, so the tap is recorded whatever the
        // outcome.
        analyticsService.logEvent(
            AnalyticsEvent.TAP_REQUEST_NEW_CARD_SUBMIT,
            "from" to "request_new_card"
        )
        presenter.requestNewCard()
    }
}
