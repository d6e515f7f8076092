/*
 * Requests profile details from the remote service, then either opens the detail screen or turns
 * the failure into a dialog or the blocked-account screen. Each subscription joins a
 * CompositeDisposable, so destroy cancels pending requests and drops the view reference.
 */
package com.calvetia.calvetia.profile.load

import com.calvetia.calvetia.ProfileDetailsError
import com.calvetia.calvetia.dialog.DialogService
import com.calvetia.calvetia.extension.processHttpError
import com.calvetia.calvetia.locale.LocaleService
import com.calvetia.calvetia.navigation.RootNavigationService
import com.calvetia.calvetia.profile.detail.ProfileDetailViewModel
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.toProfileDetailsError
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ProfileLoadPresenterImpl(
    view: ProfileLoadView?,
    private val navigation: RootNavigationService,
    private val remote: RemoteService,
    private val dialogService: DialogService,
    private val localeService: LocaleService
) : ProfileLoadPresenter {

    private var view: ProfileLoadView? = view
    private val disposables = CompositeDisposable()

    private fun onProfileLoaded(model: ProfileDetailViewModel) {
        navigation.showProfileDetail(model)
    }

    private fun onLoadFailed(e: Throwable) {
        try {
            // Parses the failure into an error body. Its first part is mapped to a profile-details
            // error, and a missing body gives null.
            val errorBody = e.processHttpError()
            val transactionError = errorBody?.first?.toProfileDetailsError()

            when (transactionError) {
                // A missing error (null) is treated like NOT_AUTHENTICATED and shows the
                // server-unavailable dialog.
                ProfileDetailsError.NOT_AUTHENTICATED, null -> {
                    dialogService.showServerUnavailable(view)
                }
                ProfileDetailsError.BLOCKED_ACCOUNT -> {
                    navigation.showBlockedAccount()
                }
                else -> {
                }
            }
        } catch (ex: Exception) {
            // If handling the error throws, host lookup failures and timeouts still show the
            // server-unavailable dialog, and any other exception is rethrown.
            when (ex) {
                is UnknownHostException, is SocketTimeoutException -> {
                    dialogService.showServerUnavailable(view)
                }
                else -> throw ex
            }
        }
    }

    override fun load() {
        try {
            disposables.add(remote.getProfileDetails()
                .subscribe({ onProfileLoaded(it) }, { onLoadFailed(it) }))
        } catch (e: NetworkUnavailableException) {
            dialogService.showNetworkUnavailable(view)
        }
    }

    override fun destroy() {
        view = null
        disposables.dispose()
    }
}
