/*
 * Contract for enqueueing downloads, looking one up by id, and passing ids to or reading them from
 * storage.
 */
package com.calvetia.calvetia.remote.download

import android.content.Context

interface DownloadService {
    fun getDownloadedFile(context: Context, id: Long): DownloadedFile
    fun enqueue(
        title: String,
        description: String?,
        uri: String,
        sessionToken: String?,
        fileName: String
    )

    fun cancelDownload(id: Long)
    fun getDownloadIds(): Set<Long>
}
