/*
 * View contract for the cancel-confirmation screen; it declares no members.
 */
package com.calvetia.calvetia.card.manage.cancel.confirm

interface ConfirmCancelCardView
