/*
 * Actions the blocked-card screen's controller forwards to its logic.
 */
package com.calvetia.calvetia.currencies.linkcard.blockedbyops

interface LinkBlockedByOpsPresenter {

    fun attach()

    fun onContactClicked()

    fun destroy()

}
