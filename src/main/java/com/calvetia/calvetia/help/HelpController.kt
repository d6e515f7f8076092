/*
 * Builds the help screen. On view creation it injects services from the hosting MainActivity's
 * component, inflates the layout, builds a presenter through HelpPresenterCreator and wires row
 * clicks to presenter methods. Lifecycle callbacks forward to the presenter, which calls back
 * through the HelpView methods here to show or hide rows, set the title and start phone or email
 * intents. The presenter field is set only in onCreateView, so every other path that touches it
 * depends on that call running first.
 */
package com.calvetia.calvetia.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.alerts.AlertsService
import com.calvetia.calvetia.dialog.DialogId
import com.calvetia.calvetia.extension.setGone
import com.calvetia.calvetia.extension.setOnClickCallback
import com.calvetia.calvetia.extension.setVisible
import com.calvetia.calvetia.login.emailpass.LoginEmailPassErrorService
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.navigation.NavigationRoutingHelper
import com.calvetia.calvetia.remoteconfig.RemoteConfigService
import com.calvetia.calvetia.service.activity.ActivityService
import com.calvetia.calvetia.service.initialisation.RedirectService
import com.calvetia.calvetia.service.toasts.ToastsService
import javax.inject.Inject

class HelpController(
    bundle: Bundle
) : BaseController(bundle), HelpView {

    companion object {

        fun newInstance(): HelpController {
            return HelpController(Bundle())
        }
    }

    @Inject lateinit var activityService: ActivityService
    @Inject lateinit var alertsService: AlertsService
    @Inject lateinit var toastsService: ToastsService
    @Inject lateinit var loginEmailPassErrorService: LoginEmailPassErrorService
    @Inject lateinit var remoteConfigService: RemoteConfigService
    @Inject lateinit var redirectService: RedirectService
    /**
     * Assigned in onCreateView; onAttach, onRestoreViewState, the view callbacks and the click
     * handlers read it, and each would throw if it ran before that assignment.
     */
    private lateinit var presenter: HelpPresenter

    /**
     * Must run after the presenter is assigned, because presenter::clickCallUs and the other two
     * method references capture the presenter instance at the moment they are created.
     */
    private fun setClickListeners(view: View) {
        view.findViewById<LinearLayout>(R.id.g0).setOnClickCallback(presenter::clickCallUs)
        view.findViewById<LinearLayout>(R.id.f2).setOnClickCallback(presenter::clickEmailUs)
        view.findViewById<LinearLayout>(R.id.y3).setOnClickCallback(presenter::clickLiveChat)
        // These lambdas read the presenter field when clicked, unlike the bound references above,
        // and pass a fixed resource id through unchanged.
        view.findViewById<LinearLayout>(R.id.B2).setOnClickCallback { presenter.showToast(2131886294) }
        view.findViewById<LinearLayout>(R.id.N5).setOnClickCallback { presenter.showDialog(2131886909) }
        view.findViewById<LinearLayout>(R.id.G4).setOnClickCallback { presenter.showAlert(2131886890) }
    }

    /**
     * Injection has to come before createPresenter, since the injected fields are lateinit and
     * reading them earlier throws; the cast assumes the host activity is a MainActivity and throws
     * otherwise.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            (activity as MainActivity).mainActivityComponent.inject(this)
            val view = inflater.inflate(2131558494, container, false)

            // Uses the child router at index 0 of this controller, which the creator also passes
            // to the navigation, error-handler and dialog services.
            presenter = HelpPresenterCreator.createPresenter(
                this, NavigationRoutingHelper.findChildRouter(this, 0),
                alertsService, toastsService, loginEmailPassErrorService, remoteConfigService, redirectService
            )
            setClickListeners(view)
            return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
            presenter.destroy()
    }

    override fun onConfirmed(dialogId: DialogId) {
    }

    override fun onDismissed(dialogId: DialogId) {

    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        presenter.restoreViewState()
    }

    /**
     * Finishes the whole host activity and still returns false, so the back press is reported as
     * not consumed.
     */
    override fun handleBack(): Boolean {
        activity?.finish()
        return false
    }

    override fun showFaq() {
        // Because view is read with a safe call, setVisible receives null once the view is
        // destroyed; the call compiles, so the extension accepts a nullable receiver.
        view?.findViewById<LinearLayout>(R.id.B2).setVisible()
    }

    override fun hideFaq() {
        view?.findViewById<LinearLayout>(R.id.B2).setGone()
    }

    override fun showContent() {
        // The title is set only when the TextView is found; with no view attached nothing happens.
        view?.findViewById<TextView>(R.id.w)?.let {
            it.text = presenter.getTitle()
        }
    }

    override fun showSupportActions() {
        view?.findViewById<LinearLayout>(R.id.y3).setVisible()
    }

    override fun hideSupportActions() {
        view?.findViewById<LinearLayout>(R.id.y3).setGone()
    }

    override fun callPhone(phone: String) {
        // ACTION_VIEW with a tel: URI hands the number to a dialer app, which then places the
        // call.
        val uri = Uri.parse("tel:$phone")
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // When the controller has no activity, the safe call skips starting the intent without any
        // error.
        activity?.startActivity(intent)
    }

    override fun openEmail(email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.data = Uri.parse("mailto:")
        intent.type = "message/rfc822"
        // EXTRA_EMAIL takes an array of recipient addresses, so the single address is wrapped in
        // one.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

        val title = "Send Email"

        // The chooser lets the user pick the app that handles the intent and shows the title as
        // its header.
        val activityChooser = Intent.createChooser(intent, title)
        activity?.startActivity(activityChooser)
    }
}
