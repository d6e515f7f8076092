/*
 * Implements the store by handing each call to a KeyServiceImpl built from the app context.
 * Numbers are saved as strings and parsed on read. The two id lists are kept as comma-joined
 * strings, one in the synced slot and one in the pending slot.
 */
package com.calvetia.calvetia.persistent

import android.content.Context
import com.calvetia.calvetia.security.KeyServiceImpl

class PersistentStoreImpl(appContext: Context) : PersistentStore {
    private val context: Context = appContext
    /**
     * If initialize returns null, every setter below does nothing, and the getters return null, an
     * empty set or a list built from an empty string.
     */
    private val keyService: KeyServiceImpl? = KeyServiceImpl.initialize(appContext)

    /**
     * Empties both comma-joined id strings. removeId calls this before re-adding the ids it keeps.
     */
    private fun clearKeyValues() {
        keyService?.setPendingIds("")
        keyService?.setSyncedIds("")
    }

    override fun getRateClicked(): Boolean?  {
        return keyService?.isRated()
    }

    override fun setPid(pid: Int) {
        keyService?.setPid(pid.toString())
    }

    override fun setPurchaseCount(purchaseCount: Long) {
        keyService?.setLaunchCount(purchaseCount.toString())
    }

    /**
     * Splits the pending string on commas, so "a,b" gives [a, b]; no trimming or de-duplication is
     * applied.
     */
    override fun getPaymentMethodIds(): List<String> {
        val pendingIdStrings: String =
            keyService?.getPendingIds().orEmpty()
        return pendingIdStrings.split(",")
    }

    override fun setPaymentMethodId(paymentMethodId: String) {
        keyService?.setPaymentMethodId(paymentMethodId)
    }

    override fun getMessageId(): Int? {
        return keyService?.getMessageId()?.toIntOrNull()
    }

    /**
     * Both lists are read before clearKeyValues empties them, otherwise the ids to keep would be
     * lost. The kept ids are then rebuilt through the add methods. For example, a synced value of
     * "a,b,b" with id "b" becomes "a", because filter drops every copy.
     */
    override fun removeId(id: String) {
        val purchaseIds = getPurchaseIdList().filter { it != id }
        val paymentMethodIds = getPaymentMethodIds().filter { it != id }
        clearKeyValues()
        purchaseIds.forEach(this::addPurchaseId)
        paymentMethodIds.forEach(this::addPaymentMethodId)
    }

    override fun getDeviceId(): String? {
        return keyService?.getBiometricsKey()
    }

    override fun clear() {
        keyService?.clearPreferences(context)
    }

    override fun getAccessToken(): String? {
        return keyService?.getBaseUrl()
    }

    override fun setDeviceId(deviceIdKey: String) {
        keyService?.setDeviceIdKey(deviceIdKey)
    }

    override fun setUserId(id: Long) {
        keyService?.removeId(id)
    }

    override fun getRefreshToken(): String? {
        return keyService?.getDeviceIdKey()
    }

    override fun getLongIds(): MutableSet<Long> {
        return keyService?.getIds() ?: hashSetOf()
    }

    /**
     * Appends with a comma unless nothing is stored yet: "" plus "x" gives "x", and "x" plus "y"
     * gives "x,y". An id that contains a comma would later split into two.
     */
    override fun addPurchaseId(id: String) {
        val purchaseIdStrings = keyService?.getSyncedIds().orEmpty()
        keyService?.setSyncedIds(
            if (purchaseIdStrings.isEmpty()) id else "$purchaseIdStrings,$id")
    }

    override fun getPurchaseCount(): Long? {
        return keyService?.getLaunchCount()?.toLongOrNull()
    }

    override fun removeKey(key: String) {
        keyService?.setBiometricsKey(key)
    }

    override fun hasEmail(email: String): Boolean? {
        return keyService?.isEmailConfirmed(email)
    }

    override fun setTimestamp(id: Long) {
        keyService?.addId(id)
    }

    override fun setOverridden(isOverridden: Boolean) {
        keyService?.setOverridden(isOverridden)
    }

    override fun getPurchaseIds(): String? {
        return keyService?.getVector()
    }

    /**
     * A null messageId is stored as the text "null", which getMessageId's toIntOrNull then reads
     * back as null.
     */
    override fun setMessageId(messageId: Int?) {
        keyService?.setMessageId(messageId.toString())
    }

    override fun getPromptCount(): Long? {
        return keyService?.getPromptCount()?.toLongOrNull()
    }

    override fun setVector(vector: String) {
        keyService?.setVector(vector)
    }

    override fun setPromptCount(promptCount: Long) {
        keyService?.setPromptCount(promptCount.toString())
    }

    override fun getPurchaseIdList(): List<String> {
        val syncedIdStrings: String =
            keyService?.getSyncedIds().orEmpty()
        return syncedIdStrings.split(",")
    }

    override fun addPaymentMethodId(id: String) {
        val pendingIdStrings = keyService?.getPendingIds().orEmpty()
        keyService?.setPendingIds(
            if (pendingIdStrings.isEmpty()) id else "$pendingIdStrings,$id")
    }

    override fun setUrl(url: String) {
        keyService?.setBaseUrl(url)
    }

    override fun setEmail(email: String) {
        keyService?.setEmail(email)
    }

    /**
     * Text that is not a valid Int, or a key service that is missing, gives null.
     */
    override fun getPid(): Int? {
        return keyService?.getPid()?.toIntOrNull()
    }

    override fun setRateClicked(rateClicked: Boolean) {
        keyService?.setRated(rateClicked)
    }
}
