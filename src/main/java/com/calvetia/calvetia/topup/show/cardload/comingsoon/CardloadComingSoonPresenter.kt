/*
 * Lifecycle contract the placeholder controller forwards its attach and destroy calls to.
 */
package com.calvetia.calvetia.topup.show.cardload.comingsoon

interface CardloadComingSoonPresenter {
	fun attach()
	fun destroy()
}
