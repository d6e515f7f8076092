/*
 * Keeps two in-memory flags: alertActive, meaning an inactive instrument is old enough to alert,
 * and alertPending, meaning the user has not dismissed that alert. It also uses persistentStore to
 * remember instrument ids that are dismissed or seen. The flags change only through the calls
 * below and start false for each new instance.
 */
package com.calvetia.calvetia.service

import com.calvetia.calvetia.persistent.PersistentStore
import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse
import com.calvetia.calvetia.util.CardStatus
import com.calvetia.calvetia.util.DateUtil
import java.util.Date

class PaymentInstrumentServiceImpl(private val persistentStore: PersistentStore) : PaymentInstrumentService {
    private var alertPending = false
    private var alertActive = false

    override fun hasInactiveAlert() = alertActive

    /**
     * Clears both flags and removes the instrument's id from the persistent store.
     */
    override fun acknowledgeAlert(paymentInstrumentResponse: PaymentInstrumentResponse) {
        alertActive = false
        alertPending = false
        persistentStore.removeId(paymentInstrumentResponse.id)
    }

    /**
     * Stops at the first INACTIVE instrument, and later ones are not examined. If no instrument is
     * inactive, both flags keep their previous values. Example: with alertDelayDays 3 and a
     * creation date 4 days ago, alertActive becomes true, and alertPending also becomes true
     * unless the id was dismissed earlier.
     */
    override fun checkInactiveInstruments(paymentInstruments: List<PaymentInstrumentResponse>, alertDelayDays: Long) {
        val ignoredIds = persistentStore.getPaymentMethodIds()
        val purchaseIds = persistentStore.getPurchaseIdList()
        paymentInstruments.forEach { paymentInstrument ->
            if (paymentInstrument.info.status == CardStatus.INACTIVE) {
                if (!purchaseIds.contains(paymentInstrument.id)) {
                    persistentStore.addPurchaseId(paymentInstrument.id)
                }
                // A missing creation date counts as now, giving 0 days, so it alerts only when
                // alertDelayDays is 0 or less.
                val createdDate = if (paymentInstrument.info.createdAt.isNullOrEmpty()) {
                    Date()
                } else {
                    DateUtil.serverDateTimeToDate(paymentInstrument.info.createdAt)
                }
                // If the server date cannot be turned into a Date, the age defaults to 5 days.
                val daysDifference = createdDate?.let { DateUtil.daysBetween(it, Date()) } ?: 5L
                alertPending = !ignoredIds.contains(paymentInstrument.id) &&
                    daysDifference >= alertDelayDays
                alertActive = daysDifference >= alertDelayDays
                return
            }
        }
    }

    /**
     * Clears only the pending flag. Because the id joins the list checkInactiveInstruments treats
     * as ignored, later checks keep alertPending false for this instrument while alertActive can
     * still become true.
     */
    override fun dismissAlert(paymentInstrumentResponse: PaymentInstrumentResponse) {
        alertPending = false
        persistentStore.addPaymentMethodId(paymentInstrumentResponse.id)
    }

    override fun isAlertPending() = alertPending
}
