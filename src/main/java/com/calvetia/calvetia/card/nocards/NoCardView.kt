/*
 * A marker type that the no-card controller implements; it declares no members.
 */
package com.calvetia.calvetia.card.nocards

interface NoCardView
