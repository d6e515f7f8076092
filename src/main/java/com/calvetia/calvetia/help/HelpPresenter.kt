/*
 * The contract the help controller drives: lifecycle hooks, support-row clicks, and toast, dialog
 * and alert requests by resource id.
 */
package com.calvetia.calvetia.help

interface HelpPresenter {

    fun getTitle(): String

    fun attach()

    fun destroy()

    fun restoreViewState()

    fun clickLiveChat()

    fun clickEmailUs()

    fun clickCallUs()

    fun showToast(titleResource: Int)

    fun showDialog(titleResource: Int)

    fun showAlert(titleResource: Int)
}
