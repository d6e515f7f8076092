/*
 * Contract for starting a profile load and releasing its resources afterwards.
 */
package com.calvetia.calvetia.profile.load

interface ProfileLoadPresenter {

    fun load()

    fun destroy()
}
