/*
 * Presenter contract the loading controller drives: attach, destroy, retry.
 */
package com.calvetia.calvetia.dashboard.loading

interface DashboardLoadingPresenter {
    fun attach()
    fun destroy()
    fun retry()
}
