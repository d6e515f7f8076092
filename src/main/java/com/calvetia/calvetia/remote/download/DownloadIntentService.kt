/*
 * Background worker that copies a file completed by the system DownloadManager into the app's
 * private files directory. The intent carries a DownloadedFile parcelable: its id locates the
 * download and its fileName names the target. The bytes are streamed through a 1 KB buffer.
 */
package com.calvetia.calvetia.remote.download

import android.app.DownloadManager
import android.app.IntentService
import android.content.Context
import android.content.Intent

import java.io.File
import java.io.FileOutputStream

class DownloadIntentService : IntentService("DownloadIntentService") {
    companion object {
        private val downloadBundleExtra = "com.calvetia.calvetia.download_bundle"
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val repoBundle = intent.getParcelableExtra<DownloadedFile>(downloadBundleExtra)
        val downloadManager =
            getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri =
            downloadManager.getUriForDownloadedFile(repoBundle?.id ?: 0)
        val baseDir = filesDir.canonicalFile
        val targetFile = File(baseDir, repoBundle?.fileName).canonicalFile
        // Both paths are canonical, so '..' segments are resolved; a fileName such as '../x' lands
        // outside filesDir and returns before any file is opened.
        if (!targetFile.path.startsWith(baseDir.path + File.separator)) {
            return
        }
        val inputStream = downloadUri?.let { contentResolver.openInputStream(it) }
        val outputStream = FileOutputStream(targetFile)
        val buffer = ByteArray(1024)
        var length = inputStream?.read(buffer)
        // A null stream or a read result of -1 at end of stream ends the loop.
        while ((length ?: 0) > 0) {
            outputStream.write(buffer, 0, length!!)
            length = inputStream?.read(buffer)
        }
        outputStream.close()
        inputStream?.close()
    }
}
