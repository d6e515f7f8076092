/*
 * A marker type that the not-whitelisted controller implements; it declares no members.
 */
package com.calvetia.calvetia.card.notwhitelisted

interface NotWhitelistedCardView
