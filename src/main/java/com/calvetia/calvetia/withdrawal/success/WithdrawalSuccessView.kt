package com.calvetia.calvetia.withdrawal.success

/**
 * View interface that should be implemented by the [WithdrawalSuccessController].
 */
interface WithdrawalSuccessView
