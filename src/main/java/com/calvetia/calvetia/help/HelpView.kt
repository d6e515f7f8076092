/*
 * Screen operations the help presenter calls: dial or email support, toggle FAQ and support
 * actions, show content.
 */
package com.calvetia.calvetia.help

import com.calvetia.calvetia.dialog.SingleButtonDialogCallback

interface HelpView : SingleButtonDialogCallback {
    fun callPhone(phone: String)
    fun openEmail(email: String)
    fun showFaq()
    fun showSupportActions()
    fun hideFaq()
    fun hideSupportActions()
    fun showContent()
}
