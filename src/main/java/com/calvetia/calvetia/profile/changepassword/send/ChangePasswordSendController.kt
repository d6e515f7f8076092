/*
 * Runs the password change as soon as its screen first appears. newInstance packs the new and
 * previous passwords into a Bundle, the field initializers read them back, and onCreateView hands
 * them to a presenter along with the injected services. The controller serves as the presenter's
 * view, so dialog confirm sends the request again and dismiss finishes the host activity.
 * onCreateView has to run before onAttach, the dialog callbacks and onDestroyView, because all of
 * them use the lateinit presenter.
 */
package com.calvetia.calvetia.profile.changepassword.send

import android.content.Context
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
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class ChangePasswordSendController(
    bundle: Bundle
) : BaseController(bundle), ChangePasswordSendView {

    /**
     * Confirming the dialog retries the whole request, starting again from the token fetch.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.submit()
    }

    /**
     * Dismissing finishes the whole host activity, not only this controller.
     */
    override fun onDismissed(dialogId: DialogId) {
        close()
    }

    companion object {
        val tag: String = ChangePasswordSendController::class.java.simpleName
        /**
         * These keys must match the ones the field initializers read, so a controller rebuilt from
         * its Bundle gets the same passwords.
         */
        fun newInstance(newPassword: String, prevPassword: String) =
            ChangePasswordSendController(Bundle().apply {
                putString("KEY_NEW_PWD", newPassword)
                putString("KEY_PREV_PWD", prevPassword)
            })
    }

    // Init

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var alertsService: AlertsService
    @Inject
    lateinit var toastsService: ToastsService
    @Inject
    lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    @Inject
    lateinit var redirectService: RedirectService

    // Fields

    private val newPassword = bundle.getString("KEY_NEW_PWD")
    /**
     * A missing key gives null here, and onCreateView then passes an empty string to the
     * presenter.
     */
    private val prevPassword = bundle.getString("KEY_PREV_PWD")

    // Presenter

    private lateinit var presenter: ChangePasswordSendPresenter

    // Functions

    fun close() {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Submitting happens once per view; reattaching the same view does not send it again.
        onFirstAttach { presenter.submit() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Init DI
        val mainActivityComponent = (activity as MainActivity).mainActivityComponent
        // Injection has to happen before the presenter is built, because the lateinit services are
        // passed into it; the cast throws if the host activity is not a MainActivity.
        mainActivityComponent.inject(this)

        // Inflate View
        val view = inflater.inflate(R.layout.change_password_success, container, false)

        // Init Presenter
        presenter = ChangePasswordSendPresenterCreator.create(
            this,
            router,
            alertsService,
            toastsService,
            loginEmailPassErrorService,
            redirectService,
            newPassword ?: "",
            prevPassword ?: ""
        )

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clears the presenter's view reference, hides the loading screen and disposes pending
        // requests so no callback reaches a destroyed view; the next view sends it again.
        presenter.destroy()
    }
}
