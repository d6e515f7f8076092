/*
 * Holds one download's id, file name, status, reason, sizes and modified time as a Parcelable;
 * empty(id) keeps the id, nulls the name and zeroes the rest.
 */
package com.calvetia.calvetia.remote.download

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadedFile(
    val id: Long,
    val fileName: String?,
    val status: Int,
    val reason: Int,
    val totalSize: Int,
    val downloadedSize: Int,
    val lastModified: Long
) : Parcelable {
    companion object {
        fun empty(id: Long) = DownloadedFile(id, null, 0, 0, 0, 0, 0)
    }
}
