/*
 * Actions the profile screen triggers: filling the fields and releasing the view.
 */
package com.calvetia.calvetia.profile.detail

interface ProfileDetailPresenter {
    fun loadProfile()
    fun destroy()
}
