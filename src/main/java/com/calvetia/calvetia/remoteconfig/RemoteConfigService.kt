/*
 * Defines how remote configuration is read: a status pair of a flag and an optional string, and
 * toggle checks that can be scoped to a country of residence. It also offers typed value lookups
 * by key.
 */
package com.calvetia.calvetia.remoteconfig

import com.calvetia.calvetia.remote.model.feature.FeatureToggle

import io.reactivex.Single

import kotlin.Pair

/**
 * Async lookups return Single streams, while the feature toggle checks answer synchronously.
 */
interface RemoteConfigService {
    fun getConfigStatus(): Single<Pair<Boolean, String?>>
    fun isEnabled(featureToggle: FeatureToggle): Boolean
    fun isEnabledInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Boolean
    fun isAvailableInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Boolean
    fun getVariantInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Int
    /**
     * Each typed lookup emits a single value, or an error, through an RxJava Single.
     */
    fun getLong(key: String): Single<Long>
    fun getString(key: String): Single<String>
    fun getBoolean(key: String): Single<Boolean>
}
