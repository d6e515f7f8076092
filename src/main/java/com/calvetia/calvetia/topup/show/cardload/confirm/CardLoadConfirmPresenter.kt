/*
 * Actions the confirm controller delegates to: lifecycle, confirming, back and toolbar dismissal.
 */
package com.calvetia.calvetia.topup.show.cardload.confirm

interface CardLoadConfirmPresenter {
	fun attach()
	fun destroy()
	fun onConfirm()
	fun onBackPressed(): Boolean
	fun dismiss()
}
