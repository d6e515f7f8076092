/*
 * Controller for the SMS code entry screen. It reads a passkey and a passcode source from its
 * bundle, builds a presenter from them, and forwards user actions to that presenter: typing the
 * code, tapping resend, confirming or dismissing a dialog, and going back. The presenter drives
 * the view back through EnterSmsView callbacks. These switch between a loading state, which shows
 * the progress bar and disables input, and an input state, which re-enables input, sometimes with
 * an error. The presenter is created and initialized in onCreateView, attached in onAttach, and
 * destroyed in onDestroyView, so it must exist before onAttach runs.
 */
package com.calvetia.calvetia.sms

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.registration.sms.RegistrationEnterSmsController
import com.calvetia.calvetia.util.KeyboardUtil
import com.calvetia.calvetia.util.PasscodeSource

open class EnterSmsController(bundle: Bundle) : BaseController(bundle), EnterSmsView {
    /**
     * Assigned in onCreateView. handleBack and the dialog callbacks read it, so calling them
     * before a view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EnterSmsPresenter
    private val passkey: String?
    private val passcodeSource: PasscodeSource?

    init {
        this.passkey = bundle.getString(PASSKEY)
        val source = bundle.getParcelable<Parcelable>(KEY_PASSCODE_SOURCE)
        // A missing key, or a parcelable of another type, yields null rather than a cast failure.
        passcodeSource = if (source is PasscodeSource) source else null
    }

    /**
     * Called from onCreateView, so each recreated view gets a new presenter after the previous one
     * was destroyed in onDestroyView. Subclasses can override it to supply a different presenter.
     */
    protected open fun createPresenter(): EnterSmsPresenter {
        return EnterSmsPresenterCreator.createPresenter(this, getRouter(), passkey, passcodeSource)
    }

    private fun setListeners(view: View) {
        val smsCodeView = view.findViewById<EditText>(R.id.V6)
        // Runs on every text change. Verification starts once six or more characters are present,
        // for example when the sixth digit of 123456 is typed, and a longer paste is also sent.
        // showLoading then disables the field, which stops further typing while the code is
        // checked.
        smsCodeView.addTextChangedCallback { smsCode: String ->
            if (!smsCode.isBlank() && smsCode.length >= 6) {
                presenter.verifyCode(smsCode)
                showLoading()
            }
        }
        view.findViewById<TextView>(R.id.c5).setOnClickListener { view1: View -> onResendClick(view1) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(2131558489, container, false)
        presenter = createPresenter()
        presenter.initialize()
        // The code field gets the keyboard as soon as the view is built.
        KeyboardUtil.showKeyboard(
                view.findViewById(R.id.V6), activity)
        val toolbar = view.findViewById<Toolbar>(R.id.i6)
        toolbar.setNavigationOnClickListener { view1: View -> onToolbarNavigationClick(toolbar, view1) }
        setListeners(view)
        return view
    }

    protected fun getPasskey(): String? {
        return passkey
    }

    protected fun getPasscodeSource(): PasscodeSource? {
        return passcodeSource
    }

    override fun showResendLimit() {
        showError(2131886547, true)
    }

    override fun hideLoading() {
        // Reuses showCodeResent to leave the loading state, then clears the field and gives it
        // focus.
        showCodeResent()
        val smsCodeView = view?.findViewById<EditText>(R.id.V6)
        smsCodeView?.text?.clear()
        view?.findViewById<EditText>(R.id.V6)?.requestFocus()
    }

    override fun handleBack(): Boolean {
        return presenter.canGoBack()
    }

    override fun showGenericError() {
        showError(2131886274)
    }

    override fun showSendError() {
        showError(2131886544)
    }

    /**
     * Returns to the input state. Setting the text to empty fires the change callback, but empty
     * text fails the six-character check, so nothing is sent.
     */
    override fun showCodeResent() {
        view?.findViewById<EditText>(R.id.V6)?.setText("")
        val smsCodeProgressView = view?.findViewById<ProgressBar>(R.id.t5)
        smsCodeProgressView?.visibility = View.INVISIBLE
        val resendCodeView = view?.findViewById<TextView>(R.id.c5)
        resendCodeView?.isEnabled = true
        val smsCodeView = view?.findViewById<EditText>(R.id.V6)
        smsCodeView?.isEnabled = true
    }

    override fun showLoginPrompt() {
        view?.findViewById<TextView>(R.id.m2)?.setText(2131886541)
    }

    /**
     * Mirror of showCodeResent: it clears any error first, then disables both inputs while the
     * progress bar shows.
     */
    override fun showLoading() {
        clearError()
        val smsCodeProgressView = view?.findViewById<ProgressBar>(R.id.t5)
        smsCodeProgressView?.visibility = View.VISIBLE
        val resendCodeView = view?.findViewById<TextView>(R.id.c5)
        resendCodeView?.isEnabled = false
        val smsCodeView = view?.findViewById<EditText>(R.id.V6)
        smsCodeView?.isEnabled = false
    }

    override fun clearInput() {
        activity?.finish()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach()
    }

    open fun clearError() {
        val smsCodeErrorView = view?.findViewById<TextView>(R.id.W6)
        smsCodeErrorView?.text = ""
        // INVISIBLE rather than GONE keeps the error view's space in the layout, so the screen
        // does not shift when an error appears.
        view?.findViewById<TextView>(R.id.W6)?.visibility = View.INVISIBLE
    }

    override fun onConfirmed(dialogId: DialogId) {
        presenter.confirm()
    }

    private fun onResendClick(view: View) {
        presenter.resendCode()
    }

    override fun onDestroyView(view: View) {
        // Clearing the field fires the text callback with empty input, which the length check
        // ignores. The presenter is destroyed last, after the base teardown.
        view.findViewById<EditText>(R.id.V6)?.setText("")
        super.onDestroyView(view)
        presenter.destroy()
    }

    override fun showTriesExceeded() {
        showError(2131886545)
    }

    override fun showInvalidCode() {
        showError(2131886543)
    }

    /**
     * Both paths first restore the input state through showCodeResent and end by focusing the code
     * field. With persistent set, the message goes into the inline error view and the field is
     * cleared; otherwise a long toast is shown.
     */
    private fun showError(error: Int, persistent: Boolean = true) {
        showCodeResent()
        if (persistent) {
            view?.findViewById<TextView>(R.id.W6)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.W6)?.text = view?.context?.getString(error)
            view?.findViewById<EditText>(R.id.V6)?.setText("")
        } else {
            Toast.makeText(view?.context, error, Toast.LENGTH_LONG).show()
        }
        view?.findViewById<EditText>(R.id.V6)?.requestFocus()
    }

    override fun onDismissed(dialogId: DialogId) {
        presenter.dismiss()
    }

    private fun onToolbarNavigationClick(toolbar: Toolbar, view: View) {
        // Setting the navigation icon to null removes the toolbar button, so it cannot be tapped
        // again on this view.
        toolbar.navigationIcon = null
        if (!presenter.canGoBack()) {
            handleBack()
        }
    }

    companion object {
        private val TAG = RegistrationEnterSmsController::class.java.simpleName

        /**
         * Stores both arguments under the keys the constructor reads back. Null values are allowed
         * and come back as null.
         */
        fun newInstance(passkey: String?, passcodeSource: PasscodeSource?): EnterSmsController {
            return EnterSmsController(Bundle().apply {
                putString(PASSKEY, passkey)
                putParcelable(KEY_PASSCODE_SOURCE, passcodeSource)
            })
        }

        fun getTag(): String {
            return TAG
        }
    }
}
