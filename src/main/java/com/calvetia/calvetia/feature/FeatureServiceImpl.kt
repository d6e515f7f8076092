/*
 * Fetches remote feature toggles once, when the object is constructed, and answers boolean checks
 * against them. Each check is queued in pendingRequests; while the fetch is in flight, queued
 * checks wait until success or error flushes them all. After that, checks resolve straight away
 * against the cached list. An unknown key or a failed fetch yields false.
 */
package com.calvetia.calvetia.feature

import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.remote.NetworkUnavailableException
import com.calvetia.calvetia.remote.RemoteService
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import io.reactivex.disposables.CompositeDisposable

/**
 * Remote feature toggles
 */
class FeatureServiceImpl(remoteService: RemoteService) : FeatureService {
    class FeatureRequest(val key: String, val callback: (Boolean) -> Unit)
    private val disposables = CompositeDisposable()
    private var toggles: ArrayList<FeatureToggle> = arrayListOf()
    private val pendingRequests = arrayListOf<FeatureRequest>()
    private var loading = false

    init {
        try {
            loading = true
            disposables.add(
                    remoteService.getFeatures().subscribe(
                            { features -> onTogglesReceived(features) },
                            { error -> onToggleError(error) }
                    )
            )
        } catch (e: NetworkUnavailableException) {
            logErrorMessage("Network unavailable retrieving feature toggle", FeatureServiceImpl::class.java.simpleName)
            // Resetting loading here means later checks resolve immediately against the empty
            // list, giving false.
            loading = false
        }
    }

    private fun onToggleError(error: Throwable) {
        logErrorMessage("Error retrieving feature toggle: ${error.localizedMessage}", FeatureServiceImpl::class.java.simpleName)
        loading = false
        flushPendingRequests()
    }

    private fun onTogglesReceived(features: List<FeatureToggle>) {
        toggles = features as ArrayList<FeatureToggle>
        loading = false
        flushPendingRequests()
    }

    /**
     * Requests are removed when flushed, so each callback is called only once.
     */
    private fun flushPendingRequests() {
        // Iterating a copy lets a callback queue a new check during the flush without modifying
        // the list being iterated.
        val requests = ArrayList(pendingRequests)
        pendingRequests.clear()
        requests.forEach { request ->
            resolveRequest(request)
        }
    }

    private fun resolveRequest(request: FeatureRequest) {
        val toggle = toggles.firstOrNull { toggle -> toggle.name == request.key }
        // A missing toggle or a null enabled value both give false; for example, if only "x" is
        // present, "p2p-payments" resolves to false.
        request.callback(toggle?.enabled == true)
    }

    override fun checkP2pPayments(callback: (Boolean) -> Unit) {
        pendingRequests.add(FeatureRequest("p2p-payments", callback))
        // While loading, the request is only queued; onTogglesReceived or onToggleError will
        // answer it.
        if (!loading) {
            flushPendingRequests()
        }
    }

    companion object
}
