/*
 * Registration variant of the SMS entry screen. When the base controller asks for a presenter, it
 * fills its injected services from the main activity's component. It then passes them, with the
 * router, passkey and passcode source, to the registration presenter factory.
 */
package com.calvetia.calvetia.registration.sms

import android.os.Bundle
import com.calvetia.calvetia.NoArgConstructor
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import com.calvetia.calvetia.sms.EnterSmsController
import com.calvetia.calvetia.sms.EnterSmsPresenter
import com.calvetia.calvetia.sms.EnterSmsView
import javax.inject.Inject

@NoArgConstructor
class RegistrationEnterSmsController(bundle: Bundle) : EnterSmsController(bundle), EnterSmsView {

    @Inject lateinit var alertsService: AlertsService

    @Inject lateinit var toastsService: ToastsService

    @Inject lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject lateinit var redirectService: RedirectService

    @Inject lateinit var activityService: ActivityService

    override fun createPresenter(): EnterSmsPresenter {
        (activity as MainActivity).mainActivityComponent.inject(this)
        return RegistrationEnterSmsPresenterCreator.create(
            this,
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService,
            activityService,
            getPasskey() ?: "",
            getPasscodeSource()
        )
    }

    companion object {
        private val TAG2: String = RegistrationEnterSmsController::class.java.simpleName
    }
}
