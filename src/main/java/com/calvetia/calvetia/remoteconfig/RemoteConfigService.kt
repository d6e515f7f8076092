package com.calvetia.calvetia.remoteconfig

import com.calvetia.calvetia.remote.model.feature.FeatureToggle

import io.reactivex.Single as s

import kotlin.Pair

/**
 * Async lookups return s streams, while the feature toggle checks answer synchronously.
 */
interface RemoteConfigService {
    /**
     * The Pair carries a success flag and a message string.
     */
    fun getConfigStatus(): s<Pair<Boolean, String?>>
    fun isEnabled(featureToggle: FeatureToggle): Boolean
    fun isEnabledInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Boolean
    fun isAvailableInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Boolean
    /**
     * Returns an integer variant index for the toggle in the given country.
     */
    fun getVariantInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Int
    fun getLong(key: String): s<Long>
    fun getString(key: String): s<String>
    fun getBoolean(key: String): s<Boolean>
}
