/*
 * DownloadService backed by Android's DownloadManager and the app's persistent store. enqueue
 * builds a request saved to the public Downloads folder and, when the manager returns an id other
 * than -1, hands that id to the store. getDownloadedFile queries the manager by id and maps the
 * first row into a DownloadedFile. getDownloadIds reads ids back from the store.
 */
package com.calvetia.calvetia.remote.download

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment

import com.calvetia.calvetia.R
import com.calvetia.calvetia.module.PersistentModule

class DownloadServiceImpl(private var downloadManager: DownloadManager, private val context: Context) :
    DownloadService {

    /**
     * Size and progress columns are read with getInt, so values above Int range do not fit; the
     * timestamp, in epoch milliseconds, is read with getLong.
     */
    private fun cursorToFile(cursor: Cursor): DownloadedFile = DownloadedFile(
        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)),
        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)),
        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)),
        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)),
        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)),
        cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP))
    )

    /**
     * Uses the DownloadManager from the passed context rather than the injected one; an id with no
     * matching row yields DownloadedFile.empty(id).
     */
    override fun getDownloadedFile(context: Context, id: Long): DownloadedFile {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(id)
        val cursor: Cursor = dm.query(query)
        return if (cursor.moveToFirst()) {
            cursorToFile(cursor)
        } else {
            return DownloadedFile.empty(id)
        }
    }

    override fun enqueue(
        title: String,
        description: String?,
        uri: String,
        sessionToken: String?,
        fileName: String
    ) {
        // The title is the app name, a hyphen and the given title, e.g. 'report' under app name A
        // becomes 'A-report'; Wi-Fi and mobile networks, metered and roaming connections are all
        // allowed, and a notification shows on completion.
        val request = DownloadManager.Request(Uri.parse(uri))
            .setTitle("${context.getString(R.string.app_name)}-${title}")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        description?.apply {
            request.setDescription(description)
        }
        // When a session token is given, it is sent as the x-glint-st request header.
        sessionToken?.apply {
            request.addRequestHeader("x-glint-st", sessionToken)
        }
        // setRequiresCharging exists only from API 24, hence the version guard.
        if (Build.VERSION.SDK_INT >= 24) {
            request.setRequiresCharging(false)
        }
        val downloadId = downloadManager.enqueue(request)
        if (downloadId == -1L) {
            return
        }
        trackDownload(downloadId)
    }

    /**
     * Stores the id through the persistent store's setTimestamp call.
     */
    fun trackDownload(id: Long) {
        PersistentModule.getPersistentStore().setTimestamp(id)
    }

    /**
     * Hands the id to the persistent store's setUserId; no DownloadManager call is made here.
     */
    override fun cancelDownload(id: Long) {
        PersistentModule.getPersistentStore().setUserId(id)
    }

    /**
     * Returns the set from the store's getLongIds unchanged.
     */
    override fun getDownloadIds(): Set<Long> = PersistentModule.getPersistentStore().getLongIds()
}
