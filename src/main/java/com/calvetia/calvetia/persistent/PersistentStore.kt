/*
 * Storage contract for app state: identifiers, counters, flags, email, URL and two id lists that
 * are read whole but added to or removed from one id at a time. Many getters return nullable
 * values, so callers must handle an entry that is absent or unreadable.
 */
package com.calvetia.calvetia.persistent

interface PersistentStore {
    fun setPid(pid: Int)
    fun setPurchaseCount(purchaseCount: Long)
    fun getPaymentMethodIds(): List<String>
    fun setPaymentMethodId(paymentMethodId: String)
    fun getMessageId(): Int?
    fun removeId(id: String)
    fun getDeviceId(): String?
    fun clear()
    fun getAccessToken(): String?
    fun setDeviceId(deviceIdKey: String)
    fun setUserId(id: Long)
    fun getRefreshToken(): String?
    fun getLongIds(): MutableSet<Long>
    fun addPurchaseId(id: String)
    fun getPurchaseCount(): Long?
    fun removeKey(key: String)
    fun hasEmail(email: String): Boolean?
    fun setTimestamp(id: Long)
    fun setOverridden(isOverridden: Boolean)
    fun getPurchaseIds(): String?
    fun setMessageId(messageId: Int?)
    fun getPromptCount(): Long?
    fun setVector(vector: String)
    fun setPromptCount(promptCount: Long)
    fun getPurchaseIdList(): List<String>
    fun addPaymentMethodId(id: String)
    fun setUrl(url: String)
    fun setEmail(email: String)
    fun getPid(): Int?
    fun getRateClicked(): Boolean?
    fun setRateClicked(rateClicked: Boolean)
}
