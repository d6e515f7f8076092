/*
 * Hosts the authentication screen as a Conductor controller. Its arguments arrive in a Bundle that
 * newInstance builds. Dependencies are injected from MainActivity's component when the view is
 * created, and then a presenter is built from those arguments, the router and the services.
 * Attach, dialog and back events are forwarded to that presenter. onCreateView must run before
 * onAttach, any dialog callback and any back press, because each of these reads the lateinit
 * presenter.
 */
package com.calvetia.calvetia.login.authenticate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.util.PasscodeSource
import javax.inject.Inject

@NoArgConstructor
class AuthenticateController(bundle: Bundle) : BaseController(bundle), AuthenticateView {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: AuthenticatePresenter

    @Inject
    lateinit var alertsService: AlertsService

    @Inject
    lateinit var toastsService: ToastsService

    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject
    lateinit var redirectService: RedirectService

    @Inject lateinit var activityService: ActivityService

    /**
     * Missing keys fall back to an empty passcode and PasscodeSource.LOGIN, so these two are never
     * null. maskedPin and paymentInstrument stay null when absent, and isActivating is then false.
     */
    private val passcode: String = bundle.getString(ARG_PASSCODE) ?: ""
    private val passcodeSource: PasscodeSource = bundle.getParcelable(MENU_SOURCE) ?: PasscodeSource.LOGIN
    private val paymentInstrument: PaymentInstrumentResponse? = bundle.getParcelable(ARG_PAYMENT_INSTRUMENT)
    private val maskedPin: String? = bundle.getString(MASKED_PIN)
    private val isActivating: Boolean = bundle.getBoolean(IS_ACTIVATING_CARD)

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Runs on every attach of the view, which can happen more than once for a single created
        // view and its presenter.
        presenter.attach()
    }

    /**
     * The host activity must be MainActivity, or the cast throws. The injected services are
     * lateinit and only get values here, so nothing may read them before this method runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        // Injection on the line above must come first, otherwise activityService would be unset
        // here.
        activityService.activate()

        val view = inflater.inflate(R.layout.controller_authenticate, container, false)

        // Built after inflation and injection from the controller's own Conductor router; the
        // fields taken from the bundle are passed on unchanged.
        presenter = AuthenticatePresenterCreator.createPresenter(
            this,
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService,
            passcode,
            passcodeSource,
            maskedPin,
            paymentInstrument,
            isActivating
        )

        return view
    }

    /**
     * The dialog callbacks, but onDismissed, forward to a presenter method of a different name;
     * the mapping is deliberate per callback and must be kept as is when edited.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.onDialogDismissed()
    }

    override fun onDismissed(dialogId: DialogId) {
        // A dismissed dialog starts the check again, as its Retry button does.
        presenter.onDialogDismissed()
    }

    override fun onPrimaryClicked(dialogId: DialogId) {
        presenter.onDialogCancelled(dialogId)
    }

    override fun onCancelled(dialogId: DialogId) {
        presenter.onDialogConfirmed(dialogId)
    }

    override fun onSecondaryClicked(dialogId: DialogId) {
        presenter.onDialogDeclined(dialogId)
    }

    /**
     * Returns the presenter's answer; true tells Conductor the back press was consumed.
     */
    override fun handleBack() = presenter.handleBack()

    companion object {

        private val TAG = AuthenticateController::class.java.simpleName
        private const val ARG_PASSCODE = "PASSCODE"
        private const val MENU_SOURCE = "MENU_SOURCE"
        private const val ARG_PAYMENT_INSTRUMENT = "PAYMENT_INSTRUMENTS"
        private const val MASKED_PIN = "MASKED_PIN"
        private const val IS_ACTIVATING_CARD = "IS_ACTIVATING_CARD"

        // Public read of the private TAG, the class's simple name.
        val tag get() = TAG

        fun newInstance(
            passcode: String,
            passcodeSource: PasscodeSource,
            maskedPin: String?,
            paymentInstrument: PaymentInstrumentResponse?,
            isActivating: Boolean
        ): AuthenticateController {
            logDebug("newInstance()", tag)

            // These keys must match the ones read in the field initializers; a key that differs
            // would silently give the fallback values.
            val args = Bundle()
            args.putString(ARG_PASSCODE, passcode)
            args.putParcelable(MENU_SOURCE, passcodeSource)
            args.putParcelable(ARG_PAYMENT_INSTRUMENT, paymentInstrument)
            args.putString(MASKED_PIN, maskedPin)
            args.putBoolean(IS_ACTIVATING_CARD, isActivating)

            return AuthenticateController(args)
        }
    }
}
