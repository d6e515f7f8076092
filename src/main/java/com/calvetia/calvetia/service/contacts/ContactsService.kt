/*
 * Contract for reading contacts as a list and for saving one contact.
 */
package com.calvetia.calvetia.service.contacts

interface ContactsService {
    fun loadContacts(): List<Contact>
    fun addContact(contact: Contact)
}
