/*
 * Fire-and-forget calls, each showing one fixed toast message.
 */
package com.calvetia.calvetia.service.toasts

interface ToastsService {

    fun showToast2131886260()

    fun showToast2131886125()

    fun showSessionExpired()

    fun showNotAuthenticatedToast()

    fun showErrorToast()
}
