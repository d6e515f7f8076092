/*
 * Repeats a Single on an Android Handler. schedule() starts polling by posting a run after
 * delayMillis, and each success passes its value to callback and schedules the next run. The same
 * Single is subscribed again every round, so it must redo its work on each subscription.
 */
package com.calvetia.calvetia.remote

import android.os.Handler

import com.calvetia.calvetia.errorhandler.ErrorHandlerService

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class ServicePoller<T>(
    request: Single<T>,
    handler: Handler,
    errorHandler: ErrorHandlerService,
    delayMillis: Long,
    callback: (T) -> Unit
) {
    private var handler: Handler = handler
    private var delayMillis: Long = delayMillis
    private var disposable: Disposable? = null
    var callback: ((T) -> Unit) = callback
        private set
    var errorHandler: ErrorHandlerService = errorHandler
        private set

    // Each run subscribes to the request; a result reschedules the poll, and any error stops it.
    var runnable: Runnable = object : Runnable {
        override fun run() {
            request.subscribe(object : SingleObserver<T> {
                override fun onSuccess(t: T) {
                    this@ServicePoller.callback(t)
                    schedule()
                }

                // The Disposable is kept, so a request already in flight is stopped by cancel().
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                // When handleGeneralError returns true, cancel() is skipped, so pending posts and
                // the Disposable are left untouched.
                override fun onError(e: Throwable) {
                    if(!this@ServicePoller.errorHandler.handleGeneralError(e)) {
                        cancel()
                    }
                }
            })
        }
    }
        private set

    companion object

    fun schedule() {
        handler.postDelayed({ runnable.run() }, delayMillis)
    }

    fun cancel() {
        // Passing null removes every callback and message queued on this Handler, not only those
        // posted by this poller.
        handler.removeCallbacksAndMessages(null)
        disposable?.dispose()
    }
}
