/*
 * Web page presenter contract; onPageStarted defaults to doing nothing.
 */
package com.calvetia.calvetia.webresource

interface WebResourcePresenter {
    fun start()
    fun onPageStarted(url: String?) {}
    fun destroy()
}
