/*
 * Gson adapter that maps a JSON string to a TransactionType by passing the raw text to
 * TransactionType.fromTypeId.
 */
package com.calvetia.calvetia.remote.deserializer

import com.calvetia.calvetia.remote.model.transaction.TransactionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TransactionTypeDeserializer : JsonDeserializer<TransactionType> {
    /**
     * Non-string elements such as objects, arrays or JSON null make json.asString throw.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): TransactionType = TransactionType.fromTypeId(json.asString)
}
