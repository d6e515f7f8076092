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
import com.calvetia.calvetia.statements.contact.StatementContactController
import com.calvetia.calvetia.statements.download.StatementDownloadController
import com.calvetia.calvetia.statements.download.datepicker.StatementDatePickerController
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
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
        val month = LocalDate.now().withDayOfMonth(1).let { "${it.month} ${it.year}" }
        for ((field, value) in listOf(R.id.fromContainer to R.id.fromValueTextView, R.id.toContainer to R.id.toValueTextView)) {
            val download = start.waitAnywhere(StatementDownloadController::class.java)
            // the months are picked once the screen has loaded them
            idleUntil("months loaded") { StatementSelectionModule.statementSelectionService.retrieveModel()?.dates?.dates?.isNotEmpty() == true }
            download.view!!.findViewById<View>(field).performClick()
            start.waitAnywhere(StatementDatePickerController::class.java)
            start.tapAround(month)
            // back on the download screen, the tapped field shows the month and nothing is loading
            val shown = start.waitAnywhere(StatementDownloadController::class.java).view!!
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
        val request = shadowOf((0L..20L).firstNotNullOf { shadowOf(manager).getRequest(it) })
        val file = OkHttpClient().newCall(Request.Builder().url(request.uri.toString())
            .apply { request.requestHeaders.forEach { header(it.first, it.second) } }.build()).execute()
        assertEquals(200, file.code())
        assertTrue(file.body()!!.string().startsWith("Statement"))
    }

    /** ST2: with statements not downloadable (the toggle's default), the item leads to the contact screen, whose continue returns to the dashboard. */
    @Test
    fun unavailableStatementsLeadToContact() {
        val start = unlockedDashboard()
        start.openProfileMenu().view!!.findViewById<View>(R.id.B5).performClick()
        start.waitAnywhere(StatementContactController::class.java).view!!.findViewById<View>(R.id.continueButton).performClick()
        start.waitFor(DashboardBottomNavController::class.java)
    }
}
