/*
 * Registration error body holding a result code and the name of the invalid field.
 */
package com.calvetia.calvetia.remote.model

data class RegistrationErrorResponseDataModel(
    val result: Int,
    val data: Data
) {
    data class Data(
        val invalid_field: String
    )
}
