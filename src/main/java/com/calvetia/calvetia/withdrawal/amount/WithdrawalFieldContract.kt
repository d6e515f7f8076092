/*
 * Pairs a withdrawal form layout with its ordered list of fields.
 */
package com.calvetia.calvetia.withdrawal.amount

data class WithdrawalFieldContract(val layout: Int, val fields: List<WithdrawalField>)
