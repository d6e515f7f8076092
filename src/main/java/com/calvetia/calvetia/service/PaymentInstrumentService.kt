/*
 * Tracks whether an inactive payment instrument should raise an alert. checkInactiveInstruments
 * sets the state, and the other calls read it or clear it.
 */
package com.calvetia.calvetia.service

import com.calvetia.calvetia.remote.model.profile.PaymentInstrumentResponse

interface PaymentInstrumentService {

    fun hasInactiveAlert(): Boolean

    fun acknowledgeAlert(paymentInstrumentResponse: PaymentInstrumentResponse)

    fun checkInactiveInstruments(paymentInstruments: List<PaymentInstrumentResponse>, alertDelayDays: Long)

    fun dismissAlert(paymentInstrumentResponse: PaymentInstrumentResponse)

    fun isAlertPending(): Boolean
}
