package com.calvetia.calvetia.service.contacts

/**
 * An address-book entry; empty strings stand for missing fields.
 */
data class Contact(
    val name: String = "",
    val email: String = "",
    val phoneNumber: String = ""
)
