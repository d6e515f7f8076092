/*
 * Reads a JSON string from a raw resource through JSONParserUtil and turns it into a
 * SettingsResponse with the injected Gson, wrapped in an RxJava Single.
 */
package com.calvetia.calvetia.local

import android.content.Context
import com.calvetia.calvetia.remote.systemsettings.SettingsResponse
import com.calvetia.calvetia.util.JSONParserUtil
import com.google.gson.Gson
import io.reactivex.Single

internal class LocalServiceImpl(
    private val context: Context,
    private val gson: Gson
) : LocalService {

    override fun loadSettings(): Single<SettingsResponse> {
        // Single.just takes an already computed value, so the resource read runs at once on the
        // calling thread when loadSettings is called; only the Gson parse waits for subscription.
        return Single.just(JSONParserUtil.loadTitlesFromRawResource(context))
            .map { parseSettings(it) }
    }

    private fun parseSettings(json: String): SettingsResponse {
        return gson.fromJson(json, SettingsResponse::class.java)
    }
}
