/*
 * Confirmation screen for loading funds onto a card. Amounts, currency and the chosen card travel
 * in the bundle, are parsed back in onCreateView, and go with injected services into the
 * presenter. Button clicks, toolbar clicks and back presses are forwarded to the presenter, which
 * calls back through the show and hide methods to fill text views and report errors. Dependencies
 * must be injected before the presenter is built, and the presenter exists only once the view is
 * created.
 */
package com.calvetia.calvetia.topup.show.cardload.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.StripeChargeCardError
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.currency.Currency
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.topup.TopUpScreenService
import com.calvetia.calvetia.topup.show.cardload.stripe.StripePaymentMethodData
import com.calvetia.calvetia.topup.show.cardload.stripe.StripeService

import java.math.BigDecimal

import javax.inject.Inject

class CardLoadConfirmController(bundle: Bundle) : BaseController(bundle), CardLoadConfirmView {

	@Inject
	lateinit var alertsService: AlertsService

	@Inject
	lateinit var toastsService: ToastsService

	@Inject
	lateinit var topUpScreenService: TopUpScreenService

	@Inject
	lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

	@Inject
	lateinit var redirectService: RedirectService

	@Inject
	lateinit var stripeService : StripeService

	@Inject
	lateinit var activityService: ActivityService

	companion object {
		private val TAG = "CardLoadConfirmController"
		fun getTag(): String {
			return TAG
		}

		/**
		 * Amounts are stored as their decimal strings so they parse back unchanged; 10.50 is
		 * written as "10.50" and read back with the same scale.
		 */
		fun newInstance(amountDue: BigDecimal, currency: Currency, fees: BigDecimal,
						depositAmount: BigDecimal, card:StripePaymentMethodData): CardLoadConfirmController{
			val bundle = Bundle()
			bundle.putString("CURRENCY_TYPE", currency.getCode())
			bundle.putString("AMOUNT_DUE", amountDue.toString())
			bundle.putString("DEPOSIT_AMOUNT", depositAmount.toString())
			bundle.putString("FEES", fees.toString())
			bundle.putParcelable("PAYMENT_METHODS", card)
			return CardLoadConfirmController(bundle)
		}
	}

	private lateinit var presenter: CardLoadConfirmPresenter

	/**
	 * Read from the constructor bundle when the controller is built; any of these is null if its
	 * key is absent.
	 */
	private val amountDue = bundle.getString("AMOUNT_DUE")
	private val currencyType = bundle.getString("CURRENCY_TYPE")
	private val depositAmount = bundle.getString("DEPOSIT_AMOUNT")
	private val fees = bundle.getString("FEES")
	/**
	 * A missing card falls back to a default instance instead of null.
	 */
	private val card = bundle.getParcelable<StripePaymentMethodData>("PAYMENT_METHODS") ?: StripePaymentMethodData()

	override fun onAttach(view: View) {
		super.onAttach(view)
		presenter.attach()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
		val mainActivity = activity as MainActivity
		// Fills the @Inject fields. It must come before createPresenter, which reads them, and the
		// cast fails if the host is not MainActivity.
		mainActivity.mainActivityComponent.inject(this)
		val view = inflater.inflate(2131558475, container, false)
		// Absent values become zero amounts rather than making the BigDecimal parse fail.
		val amount = BigDecimal(amountDue ?: "0")
		val deposit = BigDecimal(depositAmount ?: "0")
		val feesAmount = BigDecimal(fees ?: "0")
		val currency = Currency(currencyType ?: "")
		presenter = CardLoadConfirmPresenterCreator.createPresenter(this, currency = currency,
				amountDue = amount,
				depositAmount = deposit, fees = feesAmount, card = card,
				router = router, alertsService = alertsService, toastsService = toastsService,
				stripeService = stripeService,
				loginEmailPassErrorService = loginEmailPassErrorService, redirectService = redirectService,
				activityService = activityService)

		view.findViewById<Button>(R.id.confirmButton).setOnClickCallback(presenter::onConfirm)

		val toolbar: Toolbar = view.findViewById(R.id.topBar)
		toolbar.setNavigationClickListener(presenter::dismiss)

		return view
	}

	override fun onDestroy() {
		super.onDestroy()
		// Guarded because onDestroy can run for a controller whose view was never created.
		if (::presenter.isInitialized) presenter.destroy()
	}

	override fun handleBack(): Boolean {
		return presenter.onBackPressed()
	}

	/**
	 * A confirmed dialog runs the same confirm path as the confirm button.
	 */
	override fun onConfirmed(dialogId: DialogId) {
		presenter.onConfirm()
	}

	override fun onDismissed(dialogId: DialogId) {
		// Dismissing a dialog finishes the whole hosting activity, not only this screen.
		activity?.finish()
	}

	override fun showLoading() {
		activityService.deactivate()
	}

	override fun showAmount(amountLine: String) {
		view?.findViewById<TextView>(R.id.amountText)?.text = amountLine
	}

	override fun showFees(value: String) {
		// Text updates are skipped while no activity or view is attached, since both are nullable.
		activity?.let {
			view?.findViewById<TextView>(R.id.feesText)?.text = it.getString(2131886792, value)
		}
	}

	override fun hideFees() {
		view?.findViewById<TextView>(R.id.feesText)?.setInvisible()
	}

	override fun showDeposit(value: String, currencyCode: String) {
		activity?.let {
			view?.findViewById<TextView>(R.id.depositText)?.text = it.getString(2131886790, value, currencyCode)
		}
	}

	override fun showCardDetails(brand: String, last4: String) {
		activity?.let {
			view?.findViewById<TextView>(R.id.cardDetailsText)?.text = it.getString(2131886783, brand, last4)
		}
	}

	override fun showError(errorMessage: String) {
		view?.findViewById<TextView>(R.id.errorText)?.text = errorMessage
	}

	override fun showChargeError(errorCode: Int, error: StripeChargeCardError?) {
		val message = error?.errorMessage ?: ""
		// Uses the charge error's own message when present. A null error or an empty message falls
		// back to a formatted string holding the code, so errorCode 402 yields that string with
		// 402 filled in.
		val errorMessage = if(message.isEmpty() ) {
			activity?.getString(2131886484, errorCode)
		} else {
			message
		}
		// If no activity is attached the fallback is null, so the error is tracked with an empty
		// message and the text view is left unchanged.
		analyticsService.trackError("cardload", errorCode, null, Pair("message", errorMessage ?: ""))
		errorMessage?.let {
			view?.findViewById<TextView>(R.id.errorText)?.text = it
		}
	}
}
