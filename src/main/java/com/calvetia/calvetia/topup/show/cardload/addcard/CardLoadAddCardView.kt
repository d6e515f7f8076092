/*
 * Marker interface the add-card controller implements; it declares no members.
 */
package com.calvetia.calvetia.topup.show.cardload.addcard

interface CardLoadAddCardView
