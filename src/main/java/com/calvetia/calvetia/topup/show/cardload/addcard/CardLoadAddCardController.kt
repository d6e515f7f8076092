/*
 * Conductor controller for the add-card screen. onCreateView injects services, inflates the layout
 * and builds the presenter with the child router, then deactivates the activity service and wires
 * the button to the presenter. The presenter therefore exists before onAttach calls start(). Back
 * presses go to the presenter first. onDestroy reactivates the activity service and tears down the
 * presenter if it was created.
 */
package com.calvetia.calvetia.topup.show.cardload.addcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import javax.inject.Inject

class CardLoadAddCardController(bundle: Bundle) : BaseController(bundle), CardLoadAddCardView {

    @Inject lateinit var activityService: ActivityService
    @Inject lateinit var stripeService: StripeService

    private lateinit var presenter: CardLoadAddCardPresenter

    /**
     * The shown presenter always returns true, so super.handleBack() runs only for an
     * implementation that declines.
     */
    override fun handleBack(): Boolean {
        if (presenter.handleBack()) {
            return true
        }

        return super.handleBack()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_card_load_add_card, container, false)
        presenter = CardLoadAddCardPresenterCreator.create(
            this, stripeService, NavigationRoutingHelper.findChildRouter(this)
        )

        // Paired with activate() in onDestroy, so the service stays deactivated for as long as
        // this screen exists.
        activityService.deactivate()

        view.findViewById<Button>(R.id.h).setOnClickCallback {
            presenter.onAddCardClicked()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        activityService.activate()
        // The guard avoids an UninitializedPropertyAccessException when the controller is
        // destroyed before onCreateView ever ran.
        if (::presenter.isInitialized) presenter.destroy()
    }

    companion object {
        private const val TAG = "CardLoadAddCardController"
        fun getTag(): String = TAG
        /**
         * Takes no arguments, so the bundle stays empty.
         */
        fun create(): CardLoadAddCardController {
            val bundle = Bundle()
            return CardLoadAddCardController(bundle)
        }
    }
}
