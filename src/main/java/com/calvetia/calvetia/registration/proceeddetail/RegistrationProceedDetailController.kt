/*
 * Shows a registration step with a proceed button, a link that asks the user to sign out, and a
 * toolbar back arrow, and hands each action to a presenter. The presenter is built in onCreateView
 * with this controller as its view and is told to drop that view in onDestroyView, so each view
 * rebuild creates a new one. Back navigation asks the presenter first, and only when it reports
 * false does the controller run its own handleBack.
 */
package com.calvetia.calvetia.registration.proceeddetail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.registration.RegistrationErrorState

class RegistrationProceedDetailController(bundle: Bundle) : BaseController(bundle), RegistrationProceedDetailView {

    companion object {
        val simpleName: String = RegistrationProceedDetailController::class.java.simpleName

        private const val KEY_ERROR_STATE = "KEY_ERROR_STATE"

        /**
         * Packs the error state into the arguments bundle, and the constructor reads it back from
         * that bundle under the same key.
         */
        fun newInstance(erroState: RegistrationErrorState): Controller = RegistrationProceedDetailController(Bundle().apply {
            putParcelable(KEY_ERROR_STATE, erroState)
        })
    }

    /**
     * Falls back to NO_ERROR when the bundle holds no value under the key.
     */
    private val errorState = bundle.getParcelable<RegistrationErrorState>(KEY_ERROR_STATE) ?: RegistrationErrorState.NO_ERROR

    private lateinit var controllerPresenter: RegistrationProceedDetailPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.fragment_registration_proceed_detail, container, false)
        // Created before the listeners are bound because every handler reads this lateinit
        // presenter, and reading it unset would throw.
        controllerPresenter = RegistrationProceedDetailPresenterCreator.createPresenter(this, router, errorState)

        bindClickListeners(view)

        view.findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
            onNavigateBackClick(it)
        }

        return view
    }

    private fun onNavigateBackClick(view: View){
        if(!this.controllerPresenter.canNavigateBack()) {
            handleBack()
        }
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<Button>(R.id.btn_proceed).setOnClickListener {
            onContinueClick(it)
        }

        view.findViewById<TextView>(R.id.tv_another_user).setOnClickListener {
            showConfirmDialog(view)
        }
    }

    private fun onContinueClick(view: View) {
        this.controllerPresenter.proceed()
    }

    /**
     * Nothing signs out until the positive button is picked; the negative button only closes the
     * dialog.
     */
    private fun showConfirmDialog(view: View) {
        AlertDialog.Builder(view.context)
            .setMessage(R.string.common_sign_out_alert_message)
            .setPositiveButton(R.string.common_sign_out_yes) { di: DialogInterface?, i: Int ->
                onConfirmExit(di, i)
            }
            .setNegativeButton(R.string.common_sign_out_no) { di: DialogInterface?, i: Int ->
                onDialogCancel(di, i)
            }
            .show()
    }

    /**
     * The dialog interface may be null, so cancelling is skipped in that case.
     */
    private fun onConfirmExit(di: DialogInterface?, i: Int) {
        controllerPresenter.confirmExit()
        di?.cancel()
    }

    private fun onDialogCancel(di: DialogInterface?, i: Int){
        di?.cancel()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)

        // After this the presenter no longer holds this controller as its view.
        this.controllerPresenter.destroy()
    }

}
