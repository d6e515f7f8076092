package com.calvetia.calvetia.statements

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.calvetia.calvetia.R
import com.calvetia.calvetia.dashboard.bottomnav.DashboardBottomNavController
import com.calvetia.calvetia.dashboard.TOGGLE_ON
import com.calvetia.calvetia.device.AppRunner
import com.calvetia.calvetia.module.DownloadModule
import com.calvetia.calvetia.module.StatementSelectionModule
import com.calvetia.calvetia.profile.idleUntil
import com.calvetia.calvetia.profile.openProfileMenu
import com.calvetia.calvetia.profile.tapAround
import com.calvetia.calvetia.profile.unlockedDashboard
import com.calvetia.calvetia.profile.waitAnywhere
import com.calvetia.calvetia.remote.download.DownloadServiceImpl
import com.calvetia.calvetia.start.AppStart
import com.calvetia.calvetia.statements.contact.StatementContactController
import com.calvetia.calvetia.statements.download.StatementDownloadController
import com.calvetia.calvetia.statements.download.datepicker.StatementDatePickerController
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** ST1 and ST2: the profile menu's statements item, with statements downloadable and without. */
@RunWith(AppRunner::class)
class StatementsTest {

    /** ST1: from and to months picked, download: DownloadManager gets the statement's URL with the session, which serves the file. */
    @Test
    fun statementDownloadIsEnqueued() {
        val start = unlockedDashboard { fetched("statements_download" to TOGGLE_ON) }
        start.openProfileMenu().view!!.findViewById<View>(R.id.B5).performClick()
        // The Month enum's upper-case name, then the year. For both fields this is the first day
        // of the current month.
        val month = LocalDate.now().withDayOfMonth(1).let { "${it.month} ${it.year}" }
        for ((field, value) in listOf(R.id.fromContainer to R.id.fromValueTextView, R.id.toContainer to R.id.toValueTextView)) {
            // back on the download screen, the tapped field shows the month and nothing is loading
            val shown = start.pick(field, month)
            // A hidden value view gives "null" here, so the assertion also requires the field to
            // be shown.
            assertEquals(month, shown.findViewById<TextView>(value).takeIf { it.isShown }?.text.toString())
            assertEquals(View.INVISIBLE, shown.findViewById<View>(R.id.progressBar).visibility)
        }
        val download = start.waitAnywhere(StatementDownloadController::class.java).view!!
        idleUntil("download enabled") { download.findViewById<View>(R.id.nextButton).isEnabled }
        download.findViewById<View>(R.id.nextButton).performClick()
        // the storage permission asked for, and granted
        val asked = shadowOf(start.activity.get()).lastRequestedPermission
        start.activity.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in asked.requestedPermissions)

        val manager = DownloadServiceImpl::class.java.getDeclaredField("downloadManager").apply { isAccessible = true }
            .get(DownloadModule.downloadService) as DownloadManager
        // The request is looked up by id, trying ids 0 to 20. firstNotNullOf throws if nothing was
        // enqueued among them.
        val request = shadowOf((0L..20L).firstNotNullOf { shadowOf(manager).getRequest(it) })
        // the file is named after the months picked
        val picked = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MMMM", java.util.Locale.UK))
        assertTrue(request.title.toString(), request.title.endsWith("$picked to $picked"))
        val file = OkHttpClient().newCall(Request.Builder().url(request.uri.toString())
            .apply { request.requestHeaders.forEach { header(it.first, it.second) } }.build()).execute()
        assertEquals(200, file.code())
        assertTrue(file.body()!!.string().startsWith("Statement"))
    }

    /** The to month is only one tapped in its picker, and stays as tapped when the statements are opened again. */
    @Test
    fun theToMonthIsOnlyOneTapped() {
        val start = unlockedDashboard { fetched("statements_download" to TOGGLE_ON) }
        start.openProfileMenu().view!!.findViewById<View>(R.id.B5).performClick()
        val (last, now) = LocalDate.now().withDayOfMonth(1).let { listOf(it.minusMonths(1), it) }.map { "${it.month} ${it.year}" }
        start.pick(R.id.fromContainer, last)
        // the to picker left without a tap: nothing to download
        assertFalse(start.pick(R.id.toContainer, null).findViewById<View>(R.id.nextButton).isEnabled)
        start.pick(R.id.toContainer, now)
        // Leaves the statements and opens them again, to check that the tapped month survives.
        start.activity.get().onBackPressed()
        start.openProfileMenu().view!!.findViewById<View>(R.id.B5).performClick()
        val to = start.waitAnywhere(StatementDownloadController::class.java).view!!.findViewById<TextView>(R.id.toValueTextView)
        idleUntil("the to month shown again") { to.isShown && to.text.toString() == now }
    }

    /** The to picker opened again and left without a tap keeps the to month that was tapped. */
    @Test
    fun leavingTheToPickerKeepsTheToMonth() {
        val start = unlockedDashboard { fetched("statements_download" to TOGGLE_ON) }
        start.openProfileMenu().view!!.findViewById<View>(R.id.B5).performClick()
        val (last, now) = LocalDate.now().withDayOfMonth(1).let { listOf(it.minusMonths(1), it) }.map { "${it.month} ${it.year}" }
        start.pick(R.id.fromContainer, last)
        start.pick(R.id.toContainer, now)
        // The picker is reopened and left by back, and the month already tapped must stay.
        val download = start.pick(R.id.toContainer, null)
        assertEquals(now, download.findViewById<TextView>(R.id.toValueTextView).text.toString())
        assertTrue(download.findViewById<View>(R.id.nextButton).isEnabled)
    }

    /** On the download screen, once its months are loaded: [field], then [month] in its picker, or back out of the picker when null. */
    private fun AppStart.pick(field: Int, month: String?): View {
        val download = waitAnywhere(StatementDownloadController::class.java)
        // The months load asynchronously, and a picker opened earlier would have nothing to tap.
        idleUntil("months loaded") { StatementSelectionModule.statementSelectionService.retrieveModel()?.dates?.dates?.isNotEmpty() == true }
        download.view!!.findViewById<View>(field).performClick()
        waitAnywhere(StatementDatePickerController::class.java)
        // A null month leaves the picker with back, as a user would without choosing.
        if (month != null) tapAround(month) else activity.get().onBackPressed()
        return waitAnywhere(StatementDownloadController::class.java).view!!
    }

    /** ST2: with statements not downloadable (the toggle's default), the item leads to the contact screen, whose continue returns to the dashboard. */
    @Test
    fun unavailableStatementsLeadToContact() {
        // No fetched toggle, so statements_download keeps the app's default.
        val start = unlockedDashboard()
        start.openProfileMenu().view!!.findViewById<View>(R.id.B5).performClick()
        start.waitAnywhere(StatementContactController::class.java).view!!.findViewById<View>(R.id.continueButton).performClick()
        start.waitFor(DashboardBottomNavController::class.java)
    }
}
