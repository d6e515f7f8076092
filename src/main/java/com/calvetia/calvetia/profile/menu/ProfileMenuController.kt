/*
 * Profile menu screen that injects its services from the MainActivity component, builds a
 * presenter around them, routes each menu item's click to a presenter action, and swaps a progress
 * bar with the scrolling content when asked. onCreateView must keep its order of inject, inflate,
 * create presenter, attach listeners, then initialize, since each step uses the one before. Logout
 * confirmation arrives either from the logout alert or as a dialog callback, and both end in
 * confirmLogOut.
 */
package com.calvetia.calvetia.profile.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.alerts.LogoutAlert
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setInvisible
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class ProfileMenuController(bundle: Bundle) : BaseController(bundle), ProfileMenuView {

    /**
     * Filled by the MainActivity component in onCreateView; reading it earlier throws because it
     * is lateinit.
     */
    @Inject lateinit var alertsService: AlertsService

    @Inject lateinit var toastsService: ToastsService

    @Inject lateinit var remoteConfigService: RemoteConfigService

    @Inject lateinit var loginEmailPassErrorService: LoginEmailPassErrorService

    @Inject lateinit var redirectService: RedirectService

    companion object {

        private val TAG = ProfileMenuController::class.java.simpleName

        fun getTag() = TAG

        fun create() : Controller {
            val bundle = Bundle()
            return ProfileMenuController(bundle)
        }
    }

    private lateinit var presenter: ProfileMenuPresenter

    /**
     * Uses method references on presenter, so the presenter must be assigned first.
     */
    private fun setClickListeners(view: View) {
        view.findViewById<TextView>(R.id.y0).setOnClickCallback(presenter::changePasswordClicked)
        // Only B5 is looked up with a safe call, so the layout may omit it.
        view.findViewById<TextView>(R.id.B5)?.setOnClickListener {  presenter.onBackClicked() }
        view.findViewById<TextView>(R.id.i3).setOnClickCallback(presenter::inviteAFriendClicked)
        view.findViewById<TextView>(R.id.G3).setOnClickCallback(presenter::logOutClicked)
        view.findViewById<TextView>(R.id.X6).setOnClickCallback(presenter::viewDetailsClicked)
        view.findViewById<TextView>(R.id.q4).setOnClickCallback(presenter::notificationsClicked)
    }

    /**
     * Safe calls make this a no-op once the controller has no view.
     */
    override fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.I4)?.setVisible()
        view?.findViewById<ScrollView>(R.id.i5)?.setInvisible()
    }

    override fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.I4)?.setInvisible()
        view?.findViewById<ScrollView>(R.id.i5)?.setVisible()
    }

    /**
     * Restarts the app through MainActivity, so the activity must be a MainActivity.
     */
    override fun restartApp() {
        (activity as MainActivity).restartApp()
    }

    /**
     * The logout alert's confirmation logs out.
     */
    override fun showLogoutAlert() {
        LogoutAlert(this) { presenter.confirmLogOut() }.show()
    }

    /**
     * Finishes the activity yet returns false, reporting the back press as not handled.
     */
    override fun handleBack(): Boolean {
        activity?.finish()
        return false
    }

    /**
     * dialogId is not checked, so confirming any dialog shown for this controller logs out.
     */
    override fun onConfirmed(dialogId: DialogId) {
        presenter.confirmLogOut()
    }

    override fun onDismissed(dialogId: DialogId) {
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {

        (activity as MainActivity).mainActivityComponent.inject(this)

        val view = inflater.inflate(R.layout.controller_profile_menu, container, false)

        // The presenter gets both this controller's own router and its parent router.
        presenter = ProfileMenuPresenterCreator.createPresenter(
            this, router, alertsService, toastsService,
            remoteConfigService, loginEmailPassErrorService, redirectService,
            NavigationRoutingHelper.findParentRouter(this)
        )

        setClickListeners(view)
        // Called last, after the click listeners are set.
        presenter.initialize()

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }
}
