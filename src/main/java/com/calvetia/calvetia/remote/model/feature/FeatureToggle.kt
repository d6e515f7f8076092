/*
 * Describes one feature toggle as Gson reads it, with its strategies nested as a list of Strategy
 * entries; every field is nullable, so a key missing from the JSON leaves that field null; string
 * constants for strategy names and frequency values follow.
 */
package com.calvetia.calvetia.remote.model.feature

import com.google.gson.annotations.SerializedName

data class FeatureToggle(
    @SerializedName("name")
    val name: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("number")
    val number: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("strategies")
    val strategies: List<Strategy>?
)

/**
 * Top-level strategy-name constants, so callers can use them without a class qualifier.
 */
const val BLACKLIST_STRATEGY = "blacklist"
const val WHITELIST_STRATEGY = "whitelist"
const val MESSAGE_SETTINGS_STRATEGY = "message_settings"
const val ANDROID_STRATEGY = "android"
const val ZONES_STRATEGY = "zones"

/**
 * Frequency strings, kept top-level like the strategy names.
 */
const val FREQUENCY_ONCE = "once"
const val FREQUENCY_STICKY = "sticky"
