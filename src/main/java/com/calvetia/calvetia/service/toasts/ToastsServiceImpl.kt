/*
 * Each public call maps to one string resource. All of them go through a single helper that shows
 * the text briefly, using the context given at construction.
 */
package com.calvetia.calvetia.service.toasts

import android.content.Context
import android.widget.Toast
import com.calvetia.calvetia.R

class ToastsServiceImpl(private val context: Context): ToastsService {

    override fun showToast2131886260() {
        showToast(2131886260)
    }

    override fun showToast2131886125() {
        showToast(2131886125)
    }

    override fun showSessionExpired() {
        showToast(R.string.toast_session_expired)
    }

    override fun showNotAuthenticatedToast() {
        showToast(R.string.toast_not_authenticated)
    }

    override fun showErrorToast() {
        showToast(R.string.toast_error)
    }

    /**
     * The Int overload of makeText treats the value as a string resource id. It must run on a
     * thread with a Looper, normally the main thread.
     */
    private fun showToast(stringResource: Int) {
        Toast.makeText(context, stringResource, Toast.LENGTH_SHORT).show()
    }

}
