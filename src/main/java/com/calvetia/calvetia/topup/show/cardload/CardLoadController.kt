/*
 * Hosts the card top-up screen as a controller: create stores the default currency code in the
 * bundle and the constructor reads it back, while onCreateView injects services from the
 * MainActivity component, inflates the layout, builds the presenter through
 * CardLoadPresenterCreator and starts it. Dialog confirmation is forwarded to the presenter,
 * dismissal closes the activity, and the presenter is destroyed with the view.
 */
package com.calvetia.calvetia.topup.show.cardload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService
import javax.inject.Inject

internal class CardLoadController(bundle: Bundle) : BaseController(bundle), CardLoadView {

    companion object {
        fun create(defaultCurrency: Currency): CardLoadController {
            val arguments = Bundle()
            // The key must match the one read in init.
            arguments.putString("DEFAULT_CURRENCY", defaultCurrency.getCode())
            return CardLoadController(arguments)
        }
    }

    private val defaultCurrency: Currency

    init {
        // A missing key yields a Currency with an empty code.
        defaultCurrency = Currency(bundle.getString("DEFAULT_CURRENCY") ?: "")
    }

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var stripeService: StripeService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject
    lateinit var remoteConfigService: RemoteConfigService

    private lateinit var presenter: CardLoadPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.f_topup_cardload, container, false)
        presenter =
            CardLoadPresenterCreator.create(
                this,
                router,
                alertsService,
                toastsService,
                loginEmailPassErrorService,
                redirectService,
                remoteConfigService,
                stripeService,
                defaultCurrency
            )
        presenter.start()
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    override fun onConfirmed(dialogId: DialogId) {
        // The dialog id is not checked, so any confirmed dialog reaches the presenter.
        presenter.confirm()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Any dismissed dialog finishes the hosting activity; nothing happens once the controller
        // is detached and activity is null.
        activity?.finish()
    }
}
