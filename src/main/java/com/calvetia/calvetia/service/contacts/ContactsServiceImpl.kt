/*
 * Reads e-mail rows from the device contacts provider into a list of Contact values and writes a
 * new contact as one batch of provider inserts. loadContacts queries the e-mail data table in a
 * chosen sort order and keeps only the first row it meets for each lower-cased address. addContact
 * first queues a raw-contact insert. It then queues name, phone and e-mail rows, each only when
 * that field is non-empty, and each refers back to that first insert. It applies the whole list in
 * one call under the contacts authority.
 */
package com.calvetia.calvetia.service.contacts

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import java.util.Locale

class ContactsServiceImpl(private val context: Context): ContactsService {
    override fun loadContacts(): List<Contact> {
        // The result list keeps the query's sort order, and hashSet holds the lower-cased
        // addresses already taken.
        val uniqueEmailAddresses = mutableListOf<Contact>()
        val hashSet = hashSetOf<String>()
        val contentUri: Uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI
        val cr: ContentResolver = context.contentResolver
        // The column order fixes the cursor indexes used below: 0 is the id, 1 the display name
        // and 2 the address.
        val projection: Array<out String>? = arrayOf(
            ContactsContract.CommonDataKinds.Email._ID,
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.ADDRESS
        )
        // Rows whose data column is the empty string are left out of the result.
        val select = "${ContactsContract.CommonDataKinds.Email.DATA} NOT LIKE ''"
        val sortBy = "CASE WHEN ${ContactsContract.CommonDataKinds.Email.DISPLAY_NAME} NOT " +
                "LIKE '%@%' THEN 1 ELSE 2 END, ${ContactsContract.CommonDataKinds.Email.DISPLAY_NAME}, ${ContactsContract.CommonDataKinds.Email.DATA} COLLATE NOCASE"
        // If the query returns null, the loop is skipped and an empty list is returned.
        val cursor: Cursor? = cr.query(contentUri, projection, select, null, sortBy)
        cursor?.let {
            // moveToFirst is false on an empty result, which also leaves the list empty.
            if (it.moveToFirst()) {
                do {
                    val name: String = cursor.getString(1)
                    val email: String = cursor.getString(2)
                    val contact = Contact(name, email, "")
                    // Only the first contact per e-mail address (case-insensitive) is kept
                    if (hashSet.add(email.lowercase(Locale.getDefault()))) {
                        uniqueEmailAddresses.add(contact)
                    }
                } while (cursor.moveToNext())
            }
        }
        // The cursor is closed only after every row has been read.
        if (cursor != null) {
            cursor.close()
        }
        return uniqueEmailAddresses
    }

    override fun addContact(contact: Contact) {
        // The order of this list matters: the raw-contact insert must stay at index 0, because
        // every later row takes its raw contact id from the result of operation 0.
        val contactOperations: ArrayList<ContentProviderOperation> = arrayListOf()

        // The raw contact is inserted with no account type and no account name set.
        contactOperations.add(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build()
        )

        // A Contact with all three fields empty produces only the raw-contact insert.
        if (contact.name.isNotEmpty()) {
            contactOperations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name)
                    .build()
            )
        }

        // The phone number is always stored with the mobile type.
        if (contact.phoneNumber.isNotEmpty()) {
            contactOperations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    // link the two rows into a single contact
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.phoneNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build()
            )
        }

        // The e-mail address is always stored with the work type.
        if (contact.email.isNotEmpty()) {
            contactOperations.add(
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    // link the two rows into a single contact
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, contact.email)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build()
            )
        }

        // Any exception from the batch is printed and not rethrown, so the caller gets no sign
        // that the save failed.
        try {
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, contactOperations)
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}
