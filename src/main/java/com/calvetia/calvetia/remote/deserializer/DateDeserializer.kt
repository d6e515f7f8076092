/*
 * Gson adapter that parses a JSON string into a Date by trying a fixed list of patterns in order
 * and returning the first result that parses. Each failed pattern is logged at debug level and the
 * loop moves on. Only when all three fail does it throw a JsonParseException naming the input and
 * the patterns.
 */
package com.calvetia.calvetia.remote.deserializer

import com.calvetia.calvetia.extension.logDebug
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateDeserializer : JsonDeserializer<Date> {
    override fun deserialize(
        jsonElement: JsonElement,
        typeOF: Type,
        context: JsonDeserializationContext
    ): Date {
        formats.forEach {
            try {
                // A new SimpleDateFormat is built for each attempt, so no instance is shared
                // between threads; Locale.US makes MMM match English month abbreviations.
                return SimpleDateFormat(
                    it,
                    Locale.US
                ).parse(jsonElement.asString)
            } catch (e: ParseException) {
                "ParseException in date deserialize".logDebug(className)
            }
        }

        throw JsonParseException("Unparseable date: \"" + jsonElement.asString + "\". Supported formats: " + formats.contentToString())
    }

    companion object {
        private val className = DateDeserializer::class.java.simpleName
        private val formats = arrayOf(
            "MMM dd, yyyy HH:mm:ss",
            "yyyy/MM/dd",
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }
}
