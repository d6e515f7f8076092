/*
 * Conductor controller for the step that sends the password reset request. The email, reset code
 * and new password travel in the Bundle built by newInstance, are read back at construction, and
 * are passed to a presenter created in onCreateView. The presenter starts the request on first
 * attach and is destroyed with the view. As the dialog callback, the controller restarts the
 * request on confirm and finishes the activity on dismiss.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.process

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

class ResetPasswordProcessController(
    bundle: Bundle
) : BaseController(bundle), ResetPasswordProcessView {

    companion object {
        val TAG: String = ResetPasswordProcessController::class.java.simpleName

        private const val KEY_EMAIL = "KEY_EMAIL"
        private const val KEY_RESET_CODE = "KEY_RESET_CODE"
        private const val KEY_PASSWORD = "KEY_PASSWORD"

        /**
         * Packs the three values into the arguments Bundle that the constructor reads back.
         */
        fun newInstance(email: String, resetCode: String, password: String): ResetPasswordProcessController {
            val args = Bundle()
            args.putString(KEY_EMAIL, email)
            args.putString(KEY_RESET_CODE, resetCode)
            args.putString(KEY_PASSWORD, password)
            return ResetPasswordProcessController(args)
        }
    }

    /**
     * A missing Bundle key yields null here; onCreateView substitutes an empty string for it.
     */
    private val email: String? = bundle.getString(KEY_EMAIL)
    private val resetCode: String? = bundle.getString(KEY_RESET_CODE)
    private val password: String? = bundle.getString(KEY_PASSWORD)
    lateinit var presenter: ResetPasswordProcessPresenter
    internal lateinit var context: Context

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)
        val view = inflater.inflate(R.layout.controller_password_enter, container, false)
        // A new presenter is built on every view creation, matching the destroy call in
        // onDestroyView.
        presenter = ResetPasswordProcessPresenterCreator.create(
            view = this@ResetPasswordProcessController,
            router = router,
            email = email ?: "",
            resetCode = resetCode ?: "",
            password = password ?: ""
        )
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The first attach after the view is created starts the request; later re-attaches do not.
        onFirstAttach { presenter.start() }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    /**
     * Confirming a dialog retries the whole request with the same three values.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.start()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    /**
     * Nothing is shown when no application context is available.
     */
    override fun showError() {
        applicationContext?.run { getString(R.string.generic_message_server_error).showToast(this) }
    }
}
