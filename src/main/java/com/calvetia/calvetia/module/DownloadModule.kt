/*
 * Keeps the context and system DownloadManager set by initialize and builds one download service
 * from them on the first read of downloadService.
 */
package com.calvetia.calvetia.module

import android.app.DownloadManager
import android.content.Context
import com.calvetia.calvetia.remote.download.DownloadService
import com.calvetia.calvetia.remote.download.DownloadServiceImpl

object DownloadModule {

  lateinit var context: Context
    private set

  lateinit var downloadManager: DownloadManager
    private set

  /**
   * Deferred so construction waits for initialize; reading downloadService before initialize
   * throws, because both lateinit fields are still unset.
   */
  private val downloadServiceLazy = lazy {
    DownloadServiceImpl(
      downloadManager = downloadManager,
      context = context
    )
  }

  val downloadService: DownloadService
    get() = downloadServiceLazy.value

  fun initialize(context: Context) {
    this.context = context
    this.downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  }
}
