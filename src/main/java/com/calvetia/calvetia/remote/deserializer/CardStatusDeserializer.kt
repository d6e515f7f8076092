/*
 * Gson adapter that turns a JSON string into a CardStatus by passing the raw text to
 * CardStatus.fromStatus.
 */
package com.calvetia.calvetia.remote.deserializer

import com.calvetia.calvetia.util.CardStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class CardStatusDeserializer : JsonDeserializer<CardStatus> {
    /**
     * json.asString throws if the element is an object, an array or JSON null.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): CardStatus = CardStatus.fromStatus(json.asString)
}
