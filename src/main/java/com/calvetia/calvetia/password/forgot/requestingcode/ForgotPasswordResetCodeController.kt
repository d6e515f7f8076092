/*
 * Runs the screen that asks the server to send a password reset code for the email address passed
 * in its arguments. The controller creates its presenter in onCreateView and starts a request on
 * every attach. Dialog confirmations start the request again, and dismissals close the activity.
 * onDestroy releases the presenter only if it was created.
 */
package com.calvetia.calvetia.password.forgot.requestingcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.showToast
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.initialisation.RedirectService
import javax.inject.Inject

class ForgotPasswordResetCodeController(args: Bundle) :
        BaseController(args), ForgotPasswordResetCodeView {

    private lateinit var presenter: ForgotPasswordResetCodePresenter
    /**
     * Read back from the "EMAIL" key written by newInstance; it is null if the bundle lacks that
     * key.
     */
    private val email: String? = args.getString("EMAIL")

    companion object {
        private val TAG = ForgotPasswordResetCodeController::class.java.simpleName

        fun getTag() = TAG

        // Stores the email in the argument bundle under "EMAIL", where the constructor reads it
        // back.
        fun newInstance(email: String): ForgotPasswordResetCodeController {
            val args = Bundle()
            args.putString("EMAIL", email)
            return ForgotPasswordResetCodeController(args)
        }
    }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var redirectService: RedirectService

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A new code request starts each time the screen attaches.
        presenter.requestCode()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.screen_password_reset_verification_code, container, false)
        val router = getRouter()
        presenter = ForgotPasswordResetCodePresenterCreator.create(this, router, redirectService,
                email ?: "")
        return view
    }

    override fun onConfirmed(dialogId: DialogId) {
        // Confirming a dialog retries the request.
        presenter.requestCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a controller destroyed before onCreateView ran, when the presenter was
        // never assigned.
        if (::presenter.isInitialized) presenter.destroy()
    }

    override fun onDismissed(dialogId: DialogId) {
        // Dismissing a dialog finishes the whole hosting activity, not just this screen.
        closeScreen()
    }

    override fun showToast() {
        // No toast is shown when applicationContext is null.
        applicationContext?.run {
            getString(R.string.forgot_password_user_not_found).showToast(this)
        }
    }

    fun closeScreen() {
        activity?.finish()
    }
}
