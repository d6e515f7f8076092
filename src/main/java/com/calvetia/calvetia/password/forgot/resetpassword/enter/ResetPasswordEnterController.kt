/*
 * Screen where a new password is typed after a reset code was entered. The code and email travel
 * in the arguments, and the presenter is bound to the inflated view. Text edits, the done key and
 * the validate button are forwarded to the presenter. The presenter drives the screen back through
 * the View methods, toggling the selected state of one indicator per password rule and enabling or
 * disabling the submit button. onPasswordAccepted hands the password back so it is submitted with
 * the stored email and code. The presenter is created and bound in onCreateView and destroyed in
 * onDestroyView.
 */
package com.calvetia.calvetia.password.forgot.resetpassword.enter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.extension.addTextChangedCallback
import com.calvetia.calvetia.extension.setNavigationClickListener
import com.calvetia.calvetia.extension.setOnDoneActionListener
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.util.KeyboardUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_reset_password_enter.view.*

class ResetPasswordEnterController(bundle: Bundle) : BaseController(bundle), ResetPasswordEnterView {

    companion object {

        val TAG: String = ResetPasswordEnterController::class.java.simpleName

        /**
         * Both values are read back from these keys when the controller is constructed.
         */
        fun newInstance(resetCode: String, email: String): Controller = ResetPasswordEnterController(
            Bundle().apply {
                putString("KEY_RESET_CODE", resetCode)
                putString("KEY_EMAIL", email)
            }
        )
    }

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var activityService: ActivityService

    private lateinit var presenter: ResetPasswordEnterPresenter
    // These are nullable because the bundle may lack a key; onPasswordAccepted substitutes an
    // empty string for a missing value.
    private var resetCode: String? = bundle.getString("KEY_RESET_CODE")
    private var email: String? = bundle.getString("KEY_EMAIL")

    private fun setOnClickListeners(view: View) {
        view.topBar.setNavigationClickListener {
            // The back arrow goes through the activity's back press rather than calling the
            // presenter.
            activity?.onBackPressed()
        }

        view.editText_password_reset_enter_text.addTextChangedCallback {
            // A blank field rebinds the view before the empty-password error is shown, while any
            // other text goes to onPasswordChanged; for example, a field holding only spaces
            // counts as blank.
            if (it.isBlank()) {
                presenter.bindView(view)
                presenter.showEmptyPasswordError(view)
            } else {
                presenter.onPasswordChanged(view)
            }
        }

        // The keyboard done action and the validate button both lead to the same submit path.
        view.editText_password_reset_enter_text.setOnDoneActionListener { presenter.onSubmitClicked(view) }

        view.button_password_reset_enter_text_validate.setOnClickListener { presenter.onSubmitClicked(view) }
    }

    //region View methods

    override fun showLengthMet() {
        // view is null while the controller has no view, so this setter and the other indicator
        // setters do nothing then.
        view?.lengthIndicator?.isSelected = true
    }

    override fun showUppercaseMet() {
        view?.uppercaseIndicator?.isSelected = true
    }

    override fun showNumberMet() {
        view?.numberIndicator?.isSelected = true
    }

    override fun showLengthUnmet() {
        view?.lengthIndicator?.isSelected = false
    }

    override fun showLowercaseMet() {
        view?.lowercaseIndicator?.isSelected = true
    }

    override fun showLowercaseUnmet() {
        view?.lowercaseIndicator?.isSelected = false
    }

    override fun showSpecialCharMet() {
        view?.specialCharIndicator?.isSelected = true
    }

    override fun onPasswordAccepted(password: String) {
        // A missing email or reset code is sent as an empty string.
        presenter.submitPassword(email ?: "", resetCode ?: "", password)
    }

    override fun showSpecialCharUnmet() {
        view?.specialCharIndicator?.isSelected = false
    }

    override fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(activity)
    }

    //endregion

    //region Controller methods

    override fun onAttach(view: View) {
        super.onAttach(view)
        activityService.deactivate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_reset_password_enter, container, false)

        presenter = ResetPasswordEnterPresenterCreator.create(this, router)

        // Binding happens right after creation and before the listeners are set, so the presenter
        // is bound to this view before any callback fires.
        presenter.bindView(view)

        setOnClickListeners(view)

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // The presenter is released when its view goes away, and a new one is created in the next
        // onCreateView.
        presenter.destroy()
    }

    //endregion

    override fun showNumberUnmet() {
        view?.numberIndicator?.isSelected = false
    }

    override fun enableSubmit() {
        view?.button_password_reset_enter_text_validate?.isEnabled = true
    }

    override fun disableSubmit() {
        view?.button_password_reset_enter_text_validate?.isEnabled = false
    }

    override fun showUppercaseUnmet() {
        view?.uppercaseIndicator?.isSelected = false
    }
}
