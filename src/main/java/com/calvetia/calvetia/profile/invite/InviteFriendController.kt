/*
 * Shows the invite-a-friend screen. onCreateView inflates the layout, creates a presenter bound to
 * this controller and wires the invite button and the toolbar up arrow. An invite click goes to
 * the presenter, which calls back showInviteShare with the link; that opens a share chooser and
 * logs an analytics event. onDestroyView destroys the presenter, and the next view creation builds
 * a new one.
 */
package com.calvetia.calvetia.profile.invite

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.calvetia.calvetia.BaseController
import com.calvetia.calvetia.R
import com.calvetia.calvetia.analytics.AnalyticsEvent

class InviteFriendController : BaseController(), InviteFriendView {

    private lateinit var presenter: InviteFriendPresenter

    private fun setupListeners(view: View?) {
        view?.findViewById<Button>(R.id.invite_friend_button)?.setOnClickListener(this::onInviteClicked)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(this::onNavigateUpClicked)
    }

    private fun onNavigateUpClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onInviteClicked(view: View) {
        presenter.onInviteClicked()
    }

    override fun showInviteShare(url: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)

        val subject = resources?.getString(R.string.share_media_subject)
        // Without resources the message falls back to empty, while the subject stays null and is
        // also used as the chooser title.
        val message =
            resources?.getString(R.string.share_media_text, url) ?: ""

        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(sharingIntent, subject))
        // The event is logged once the chooser is started, so it counts opened share sheets, not
        // completed shares.
        analyticsService.logEvent(AnalyticsEvent.INVITE_FRIEND_CLICK)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.controller_invite_friend, container, false)
        presenter = InviteFriendPresenterCreator.create(this)
        setupListeners(view)
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.destroy()
    }

    companion object {
        private val TAG = InviteFriendController::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }
}
