/*
 * Holds a county's shown name and its code; for the US these are the states.
 */
package com.calvetia.calvetia.registration.address.county

data class County(val name: String, val code: String)
