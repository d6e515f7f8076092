/*
 * Gson adapter that maps a JSON string to a TransactionStatus by passing the raw text to
 * TransactionStatus.fromTypeStatus.
 */
package com.calvetia.calvetia.remote.deserializer

import com.calvetia.calvetia.remote.model.transaction.TransactionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TransactionStatusDeserializer : JsonDeserializer<TransactionStatus> {
    /**
     * Non-string elements such as objects, arrays or JSON null make json.asString throw.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): TransactionStatus = TransactionStatus.fromTypeStatus(json.asString)
}
