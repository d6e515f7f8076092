/*
 * Presenter contract with one member, destroy, which lets a caller release the presenter.
 */
package com.calvetia.calvetia.mvp

interface Presenter {
    fun destroy()
}
