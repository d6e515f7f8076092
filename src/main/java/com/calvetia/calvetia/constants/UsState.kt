package com.calvetia.calvetia.constants

/**
 * A US state's display name and two-letter postal code.
 */
data class UsState(val name: String, val code: String)
