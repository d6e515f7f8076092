package com.calvetia.calvetia.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.main.MainActivity
import com.calvetia.calvetia.profile.changepassword.current.ChangePasswordCurrentController
import com.calvetia.calvetia.profile.changepassword.success.ChangePasswordSuccessController
import com.calvetia.calvetia.profile.changepassword.update.ChangePasswordUpdateController
import com.calvetia.calvetia.profile.detail.ProfileDetailController
import com.calvetia.calvetia.profile.invite.InviteFriendController
import com.calvetia.calvetia.profile.menu.ProfileMenuController
import com.calvetia.calvetia.profile.profilenotifications.ProfileNotificationsController
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.util.CryptoUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Profile jobs P1-P5, each from the dashboard's profile tab. */
@RunWith(AppRunner::class)
class ProfileTest {

    /** P1: the profile tab opens the profile menu. */
    @Test
    fun profileTabOpensTheMenu() {
        unlockedDashboard().openProfileMenu()
    }

    /** P2: view details loads the client's profile from the backend and shows it. */
    @Test
    fun viewDetailsShowsTheProfile() {
        // a client with an address, as the profile answer always carries one
        val start = unlockedDashboard { client ->
            client.address = JsonParser().parse("""{"house_name_number":"1","street_name":"High Street","city":"London","post_code":"N1 1AA"}""").asJsonObject
        }
        start.openProfileMenu().view!!.findViewById<View>(R.id.X6).performClick()
        val detail = start.waitAnywhere(ProfileDetailController::class.java)
        // Polls until the profile has loaded from the backend and the e-mail shows.
        idleUntil("e-mail shown") { detail.view?.findViewById<TextView>(R.id.Z1)?.text.toString() == EMAIL }
    }

    /** P3: current password, new password twice, done: the backend keeps the new password and done goes home. */
    @Test
    fun changePasswordSavesTheNewPassword() {
        val start = unlockedDashboard()
        start.changePassword(current = PASSWORD, new = "Newer-Secret-456")
        start.waitAnywhere(ChangePasswordSuccessController::class.java).view!!.findViewById<View>(R.id.t4).performClick()
        start.waitFor(DashboardBottomNavController::class.java)
        // The expected key is PBKDF2 of the new password, salted with the e-mail's bytes, run for
        // 10,000 iterations and encoded as Base64.
        assertEquals(CryptoUtil.pbkdf2Base64("Newer-Secret-456", EMAIL.toByteArray(), 10_000), start.backend.clients.getValue(EMAIL).pwdk)
    }

    /** P4: the switches show the backend's choices, and switching marketing on saves it there. */
    @Test
    fun notificationSwitchesAreSaved() {
        val start = unlockedDashboard()
        start.openProfileMenu().view!!.findViewById<View>(R.id.q4).performClick()
        val view = start.waitAnywhere(ProfileNotificationsController::class.java).view!!
        val marketing = view.findViewById<SwitchCompat>(R.id.J5)
        // Push was set on in unlockedDashboard, so a checked push switch shows the backend's
        // choices have loaded. Marketing being off could not show that.
        idleUntil("push choice shown") { view.findViewById<SwitchCompat>(R.id.K5).isChecked }
        assertTrue(!marketing.isChecked)
        marketing.performClick()
        idleUntil("marketing saved") { start.backend.clients.getValue(EMAIL).marketing == true }
        // Saving marketing must leave push on.
        assertEquals(true, start.backend.clients.getValue(EMAIL).push)
    }

    /** P5: invite opens the share sheet with the referral link. */
    @Test
    fun inviteSharesTheReferralLink() {
        val start = unlockedDashboard()
        start.openProfileMenu().view!!.findViewById<View>(R.id.i3).performClick()
        start.waitAnywhere(InviteFriendController::class.java).view!!.findViewById<View>(R.id.invite_friend_button).performClick()
        // The invite starts a chooser that wraps the actual share intent.
        val chooser = shadowOf(start.activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The link is the first https URL in the shared text, up to the next whitespace.
        val link = Regex("https://\\S+").find(share.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
        // the link, opened on another phone with a referrer, opens the app
        val opened = start.activity.get().packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("$link?referrer=SAM1")), 0)
        // MainActivity alone must handle the link.
        assertEquals(listOf(MainActivity::class.java.name), opened.map { it.activityInfo.name })
    }
}

/**
 * The tab is tapped by its label; the click goes to the nearest clickable view around that label.
 */
fun AppStart.openProfileMenu(): ProfileMenuController {
    tapAround(activity.get().getString(R.string.dashboard_tab_profile))
    return waitAnywhere(ProfileMenuController::class.java)
}

/** Change password from the profile menu up to the screen that sends it. */
fun AppStart.changePassword(current: String, new: String) {
    // This stops after submitting; callers wait for whichever screen the backend's answer leads
    // to.
    openProfileMenu().view!!.findViewById<View>(R.id.y0).performClick()
    waitAnywhere(ChangePasswordCurrentController::class.java).view!!.apply {
        findViewById<TextInputEditText>(R.id.z4).setText(current)
        findViewById<View>(R.id.n4).performClick()
    }
    waitAnywhere(ChangePasswordUpdateController::class.java).view!!.apply {
        findViewById<TextInputEditText>(R.id.enterPassword).setText(new)
        // The same text goes in both fields, so the confirmation matches.
        findViewById<TextInputEditText>(R.id.confirmPassword).setText(new)
        findViewById<View>(R.id.new_password_submit).performClick()
    }
}
