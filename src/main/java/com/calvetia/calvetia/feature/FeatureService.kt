package com.calvetia.calvetia.feature

/**
 * Remote feature toggles
 */
interface FeatureService {
    /**
     * Check whether the p2p payments feature toggle is enabled
     */
    fun checkP2pPayments(callback: (Boolean) -> Unit)
}
