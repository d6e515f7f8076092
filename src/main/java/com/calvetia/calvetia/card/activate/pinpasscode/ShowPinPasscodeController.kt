/*
 * Passcode screen shown during card activation, built on PasscodeBaseController. newInstance packs
 * the payment instrument, masked PIN and error flag into a bundle. The properties below read those
 * values back, so they are restored whenever the controller is rebuilt from its bundle.
 * createPresenter hands the values to ShowPinPasscodePresenterCreator along with the injected
 * biometrics service. A saved passcode leads to activation through ActivityService.
 */
package com.calvetia.calvetia.card.activate.pinpasscode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.R
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.module.DialogModule
import com.calvetia.calvetia.passcode.PasscodeBaseController
import com.calvetia.calvetia.passcode.PasscodeBasePresenter
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.biometrics.BiometricsService

class ShowPinPasscodeController(
    bundle: Bundle
) : PasscodeBaseController(bundle) {

    lateinit var biometricsService: BiometricsService
    lateinit var activityService: ActivityService

    companion object {

        val tag: String = ShowPinPasscodeController::class.java.simpleName

        fun newInstance(paymentInstrument: PaymentInstrumentResponse?, maskedPin: String, showError: Boolean): Controller {
            val bundle = Bundle()
            // These keys must match the reads below. The masked PIN is stored under CARD_NUMBER.
            bundle.putParcelable("PAYMENT_INSTRUMENTS", paymentInstrument)
            bundle.putString("CARD_NUMBER", maskedPin)
            bundle.putBoolean("SHOW_ERROR", showError)
            return ShowPinPasscodeController(bundle)
        }
    }

    private val paymentInstrument: PaymentInstrumentResponse? = bundle.getParcelable("PAYMENT_INSTRUMENTS")
    private val maskedPin: String? = bundle.getString("CARD_NUMBER")
    /**
     * getBoolean returns false when the key is missing.
     */
    private val showError: Boolean = bundle.getBoolean("SHOW_ERROR")

    override fun getTitleResId() = R.string.card_activate_card_passcode_view_title

    override fun getSubtitleResId() = R.string.card_activate_card_passcode_view_subtitle

    override fun getFooterTextResId() = R.string.passcode_footer_create

    override fun createPresenter(): PasscodeBasePresenter {
        // Depends on biometricsService, which is set only by the injection in onCreateView.
        return ShowPinPasscodePresenterCreator.create(this, router, maskedPin, paymentInstrument, showError, biometricsService)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        return super.onCreateView(inflater, container)
    }

    override fun showErrorDialog(error: String) {
        // A new dialog service is built on each call, with this controller as the callback target.
        DialogModule.createDialogService(router).showBiometricsError(this, error)
    }

    override fun onPasscodeSaved() {
        activityService.activate()
    }
}
