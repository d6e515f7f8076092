/*
 * Wraps Firebase Remote Config for the app. The constructor registers local defaults, and each
 * read returns an RxJava Single that first runs fetchAndActivate and then reads the activated
 * value. When the fetch is cancelled or fails, the Single still emits a normal value (the value
 * the config currently holds, or a "no update" pair), and results are observed on the Android main
 * thread. The remaining methods take an already parsed FeatureToggle and use its named strategies
 * ("android", "whitelist", "blacklist", "zones") to decide whether it is on for this build,
 * whether it applies to a country, or which numbered variant a country gets.
 */
package com.calvetia.calvetia.remoteconfig

import com.calvetia.calvetia.BuildConfig
import com.calvetia.calvetia.extension.logDebug
import com.calvetia.calvetia.extension.logErrorMessage
import com.calvetia.calvetia.remote.model.feature.CountryValue
import com.calvetia.calvetia.remote.model.feature.FeatureToggle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class RemoteConfigServiceImpl : RemoteConfigService {

    companion object {
        private val TAG = RemoteConfigServiceImpl::class.java.simpleName
    }

    /**
     * getInstance returns the shared instance for the default Firebase app, so the settings and
     * defaults set here affect every other user of that instance.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * String default for the toggle keys: a toggle that is disabled and has no strategies, so
     * these features stay off until the server sends its own JSON.
     */
    private val templateToggle = """{
   "name": "template",
   "description": "Template feature toggle",
   "enabled": false,
   "strategies": []
}"""
    /**
     * Defaults are kept in one map per value type; no key appears in two maps, so merging them
     * below loses no entry.
     */
    private val booleanDefaults = HashMap<String, Boolean>()
    private val integerDefaults = HashMap<String, Int>()
    private val stringDefaults = HashMap<String, String>()

    init {
        // A builder with no options keeps the library's default fetch settings; the returned task
        // is not awaited.
        remoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
        booleanDefaults["android_force_update"] = false
        booleanDefaults["enable_facebook_analytics"] = false
        booleanDefaults["enable_adjust_analytics"] = false
        booleanDefaults["enable_currencies_pull_to_refresh"] = false
        booleanDefaults["enable_stripe"] = false
        booleanDefaults["enable_live_chat"] = false
        booleanDefaults["rate_prompt_enable"] = false
        integerDefaults["rate_prompt_later_count"] = 3
        integerDefaults["rate_prompt_purchase_count"] = 2
        stringDefaults["gold_redemption"] = templateToggle
        stringDefaults["cardload_stripe"] = templateToggle
        stringDefaults["service_alert"] = templateToggle
        stringDefaults["jumio"] = templateToggle
        stringDefaults["statements_download"] = templateToggle
        stringDefaults["biometrics"] = templateToggle
        stringDefaults["peer2peer"] = templateToggle
        stringDefaults["markets_charts"] = templateToggle
        stringDefaults["markets_charts_detail"] = templateToggle
        stringDefaults["multiple_cards"] = templateToggle
        stringDefaults["show_faq"] = templateToggle
        stringDefaults["cardload_choose_currency"] = templateToggle
        stringDefaults["card_activation_prompt_delay"] = templateToggle
        stringDefaults["biometrics_masks"] = ""
        // Each call replaces all earlier defaults, so the three maps go in one call. Defaults are
        // applied without waiting for completion, so a read made before they finish may see the
        // library's own defaults.
        remoteConfig.setDefaultsAsync(booleanDefaults + integerDefaults + stringDefaults)
    }

    /**
     * Emits (true, storeUrl) only after a successful fetch where all three force-update conditions
     * hold; cancel, failure and every other case emit (false, null).
     */
    override fun getConfigStatus(): Single<Pair<Boolean, String?>> {
        // Single.create runs its body once for each subscriber, so every subscription starts a new
        // fetchAndActivate.
        return Single.create<Pair<Boolean, String?>> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCanceledListener {
                    "Force update check cancelled".logErrorMessage(TAG, false)
                    emitter.onSuccess(Pair(false, null))
                }
                .addOnFailureListener {
                    "Force update check failed".logErrorMessage(TAG, false)
                    emitter.onSuccess(Pair(false, null))
                }
                .addOnSuccessListener {
                    "Force update check success".logDebug(TAG)
                    val remoteValue = remoteConfig.getBoolean("android_force_update")
                    // This key and store_url have no local defaults, so when the server does not
                    // send them the library's own defaults apply and the version check below
                    // cannot pass.
                    val minVersionCode = remoteConfig.getLong("android_force_update_version_code")
                    val storeUrl = remoteConfig.getString("store_url")
                    // Example: flag true, minimum 150, app VERSION_CODE 149 gives (true, url);
                    // with VERSION_CODE 150 it gives (false, null).
                    if (remoteValue && storeUrl != null && BuildConfig.VERSION_CODE < minVersionCode) {
                        emitter.onSuccess(Pair(true, storeUrl))
                    } else {
                        emitter.onSuccess(Pair(false, null))
                    }
                }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * On cancel or failure the key is still read, so the subscriber gets the last activated value
     * or the default instead of an error.
     */
    override fun getBoolean(key: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCanceledListener {
                    "$key check canceled".logErrorMessage(TAG, true)
                    emitter.onSuccess(remoteConfig.getBoolean(key))
                }
                .addOnFailureListener {
                    "$key check failed".logErrorMessage(TAG, true)
                    emitter.onSuccess(remoteConfig.getBoolean(key))
                }
                .addOnSuccessListener {
                    emitter.onSuccess(remoteConfig.getBoolean(key))
                }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same fetch-then-read pattern as getBoolean, for long values.
     */
    override fun getLong(key: String): Single<Long> {
        return Single.create<Long> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCanceledListener {
                    "$key check canceled".logErrorMessage(TAG, true)
                    emitter.onSuccess(remoteConfig.getLong(key))
                }
                .addOnFailureListener {
                    "$key check failed".logErrorMessage(TAG, true)
                    emitter.onSuccess(remoteConfig.getLong(key))
                }
                .addOnSuccessListener {
                    emitter.onSuccess(remoteConfig.getLong(key))
                }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same fetch-then-read pattern as getBoolean, for string values such as the toggle JSON.
     */
    override fun getString(key: String): Single<String> {
        return Single.create<String> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnCanceledListener {
                    "$key check canceled".logErrorMessage(TAG, true)
                    emitter.onSuccess(remoteConfig.getString(key))
                }
                .addOnFailureListener {
                    "$key check failed".logErrorMessage(TAG, true)
                    emitter.onSuccess(remoteConfig.getString(key))
                }
                .addOnSuccessListener {
                    emitter.onSuccess(remoteConfig.getString(key))
                }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A toggle with no strategies is on whenever enabled is true. Once any strategy exists, only
     * an "android" strategy can turn it on, so a toggle with only a whitelist returns false here.
     */
    override fun isEnabled(featureToggle: FeatureToggle): Boolean {
        if (featureToggle.enabled == true) {
            if (featureToggle.strategies.isNullOrEmpty()) {
                return true
            }
            // Only the first strategy named "android" counts. A missing strategy or missing
            // parameters fall back to disabled with version code 0.
            val androidStrategy = featureToggle.strategies.firstOrNull { it.name == "android" }
            val enabled = androidStrategy?.parameters?.enabled ?: false
            val versionCode = androidStrategy?.parameters?.versionCode ?: 0
            // Example: a minimum versionCode of 120 with an app VERSION_CODE of 118 gives false;
            // 118 against 118 gives true.
            if (enabled && versionCode <= BuildConfig.VERSION_CODE) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true in three cases: both lists are absent, the whitelist names the country, or the
     * blacklist has entries and does not name it. Example: blacklist ["FR"] with no whitelist
     * gives true for "DE" and false for "FR".
     */
    override fun isAvailableInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Boolean {
        val whitelistCountries = featureToggle.getWhitelistCountries()
        val blacklistCountries = featureToggle.getBlacklistCountries()
        
        val whitelistEmptyAndBlackListNull = whitelistCountries == null && blacklistCountries == null
        val whitelistContainsCountry = whitelistCountries != null && whitelistCountries.contains(countryOfResidence)
        val blacklistNotEmpty = !blacklistCountries.isNullOrEmpty()
        // Also true when there is no blacklist, but the line above then makes their combination
        // false.
        val blacklistDoestNotContain = blacklistCountries?.contains(countryOfResidence) != true
        val blacklistNotEmptyAndDoesntContainCountry = blacklistNotEmpty && blacklistDoestNotContain
        return whitelistEmptyAndBlackListNull || whitelistContainsCountry || blacklistNotEmptyAndDoesntContainCountry
    }

    /**
     * Requires at least one strategy, so a toggle that isEnabled passes because it has no
     * strategies still returns false here.
     */
    override fun isEnabledInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Boolean {
        return if (featureToggle.enabled == true && isEnabled(featureToggle) && !featureToggle.strategies.isNullOrEmpty()) {
            isAvailableInCountry(featureToggle, countryOfResidence)
        } else {
            false
        }
    }

    /**
     * Starts from the toggle's own number, or -1 if it has none. The first zone whose country list
     * contains the country replaces it, and later zones are not checked.
     */
    override fun getVariantInCountry(featureToggle: FeatureToggle, countryOfResidence: String): Int {
        var value = featureToggle.number ?: -1
        featureToggle.getZoneValues()?.let { variants ->
            for (v in variants) {
                if (v.countries?.contains(countryOfResidence) == true) {
                    value = v.number
                    break
                }
            }
        }
        return value
    }

    /**
     * Reads the countries of the first "whitelist" strategy and returns null when there is no such
     * strategy or it has no countries.
     */
    private fun FeatureToggle.getWhitelistCountries(): ArrayList<String>? {
        return this.strategies?.firstOrNull { it.name == "whitelist" }?.parameters?.countries as ArrayList<String>?
    }

    private fun FeatureToggle.getBlacklistCountries(): ArrayList<String>? {
        return this.strategies?.firstOrNull { it.name == "blacklist" }?.parameters?.countries as ArrayList<String>?
    }

    /**
     * Returns the per-zone values of the first "zones" strategy, or null when there is none.
     */
    private fun FeatureToggle.getZoneValues(): List<CountryValue>? {
        return this.strategies?.firstOrNull { it.name == "zones" }?.parameters?.countryValues
    }

}
