/*
 * Callback through which the search list reports the row the user tapped.
 */
package com.calvetia.calvetia.commonui.searchabledialog

interface DataInteraction {

    fun onItemSelected(item: SearchData)
}
