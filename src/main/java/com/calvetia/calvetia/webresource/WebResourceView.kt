/*
 * Callbacks a presenter uses to show a page and its title.
 */
package com.calvetia.calvetia.webresource

interface WebResourceView {
    fun loadUrl(url: String)
    fun setTitle(title: Int)
}
