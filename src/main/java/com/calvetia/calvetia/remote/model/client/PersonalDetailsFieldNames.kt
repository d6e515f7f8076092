/*
 * Holds the JSON key strings used by PersonalDetailsRequest's fields, plus ssn, which that request
 * does not carry.
 */
package com.calvetia.calvetia.remote.model.client

object PersonalDetailsFieldNames {

    const val TITLE = "title"
    const val FIRST_NAME = "first_name"
    const val MIDDLE_NAMES = "middle_names"
    const val LAST_NAME = "last_name"
    const val DOB = "dob"
    const val NATIONALITY = "nationality"
    const val IDENTITY_NUMBER = "identity_id"
    const val SSN = "ssn"
}
