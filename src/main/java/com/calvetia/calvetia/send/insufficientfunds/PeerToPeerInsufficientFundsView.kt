/*
 * Marker type the insufficient-funds controller implements; it declares no members.
 */
package com.calvetia.calvetia.send.insufficientfunds

interface PeerToPeerInsufficientFundsView
