/*
 * Marker interface with no members, letting the presenter hold its controller.
 */
package com.calvetia.calvetia.topup.show.cardload.comingsoon

interface CardloadComingSoonView
