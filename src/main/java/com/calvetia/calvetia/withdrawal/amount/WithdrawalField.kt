/*
 * Describes one withdrawal form input: key, view id, optional label resource, validator and
 * mutable label.
 */
package com.calvetia.calvetia.withdrawal.amount

data class WithdrawalField(val name: String,
                           val viewId: Int,
                           val displayNameRes: Int?,
                           val validation: WithdrawalFieldValidation,
                           var displayName: String = "")
