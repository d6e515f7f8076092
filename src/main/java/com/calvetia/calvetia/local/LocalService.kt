/*
 * Declares one operation: loading SettingsResponse data as an RxJava Single.
 */
package com.calvetia.calvetia.local

import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import io.reactivex.Single

interface LocalService {

    fun loadSettings(): Single<SettingsResponse>
}
