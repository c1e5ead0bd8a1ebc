/*
 * Decides whether to ask the user to update the app, using version codes the server sends per
 * client id and state kept in the private "version_update" SharedPreferences. fetch enqueues the
 * compatibility call and hands extra.compatibility to persistFromServer, which stores the client,
 * the server code and whether this build's code is at or above it. shouldRequestUpdate reads that
 * state back and asks only while the build is incompatible, with updateVersionRequestDate
 * recording the day to wait from.
 */
package com.beltelio.data.repositories.tasks

import android.content.Context
import android.content.SharedPreferences

import com.beltelio.core.extensions.MAX
import com.beltelio.data.api.RestService
import com.beltelio.presentation.features.locale.LanguageHelper

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Deprecated("Migrate to Repositories")
class VersionUpdateOptions {
    companion object {
        private const val VERSION_CODE = "VERSION_CODE"
        private const val REQUEST_DATE = "REQUEST_DATE"
        private const val IS_VERSION_COMPATIBLE = "IS_VERSION_COMPATIBLE"
        private const val CLIENT = "CLIENT"
    }

    private val prefs: SharedPreferences
    private val restService: RestService
    private val versionCodeBuild: Int
    /**
     * Only the compatibility entry whose key equals clientId is used; entries for other clients
     * are skipped.
     */
    private val clientId: String

    constructor(
        context: Context,
        versionCodeBuild: Int,
        clientId: String,
        restService: RestService,
    ) {
        this.versionCodeBuild = versionCodeBuild
        this.clientId = clientId
        this.restService = restService
        prefs = context.getSharedPreferences("version_update", Context.MODE_PRIVATE)
    }

    private val client: String
        get() = prefs.getString(CLIENT, "") ?: ""
    /**
     * Stored as epoch millis of the day's start in the system zone. With nothing stored, the 0L
     * default gives the epoch's local date, so the one-day check in shouldRequestUpdate passes.
     */
    private val requestDate: LocalDate
        get() = Instant.fromEpochMilliseconds(
            prefs.getLong(REQUEST_DATE, 0L)
        )
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    private val versionCode: String
        get() = prefs.getString(VERSION_CODE, "") ?: ""
    /**
     * Defaults to true, so before any successful fetch no update is asked for.
     */
    private val isVersionCompatible: Boolean
        get() = prefs.getBoolean(IS_VERSION_COMPATIBLE, true)

    @Throws(JSONException::class)
    private fun persistFromServer(body: JSONObject) {
        val keys = body.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = body.getString(key)
            if (key == clientId) {
                try {
                    setClient(key)
                    // toInt throws NumberFormatException on a non-numeric value after setClient
                    // has already run, leaving the stored code and request date unchanged.
                    setVersionCompatible(value.toInt() <= versionCodeBuild)
                    // This comparison has to come before setVersionCode below, or it would always
                    // see the new value.
                    if (versionCode != value) {
                        setRequestDate(LocalDate.MAX)
                    }
                    setVersionCode(value)
                } catch (e: NumberFormatException) {
                    // keep force update false
                    setVersionCompatible(true)
                }
            }
        }
    }

    private fun setClient(value: String?) {
        val editor = prefs.edit()
        editor.putString(CLIENT, value)
        editor.apply()
    }

    private fun setRequestDate(value: LocalDate) {
        val editor = prefs.edit()
        editor.putLong(REQUEST_DATE, value.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds())
        editor.apply()
    }

    private fun setVersionCode(value: String?) {
        val editor = prefs.edit()
        editor.putString(VERSION_CODE, value)
        editor.apply()
    }

    private fun setVersionCompatible(value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(IS_VERSION_COMPATIBLE, value)
        editor.apply()
    }

    /**
     * Unlike BaseOptions.fetch, there is no connection check here. A failed call, a non-success
     * status or a body without extra.compatibility leaves every stored value as it was.
     */
    fun fetch() {
        restService.getCompatibility(LanguageHelper.getUserLanguageOrDefault())
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>,
                ) {
                    if (!response.isSuccessful) {
                        return
                    }
                    val body = response.body()
                    if (body != null) {
                        // optJSONObject returns null for a missing key instead of throwing
                        // JSONException.
                        val data = body.optJSONObject("extra")
                        if (data != null) {
                            val compatibility = data.optJSONObject("compatibility")
                            if (compatibility != null) {
                                persistFromServer(compatibility)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // Ignore
                }
            })
    }

    fun shouldRequestUpdate(): Boolean {
        // Asks only while incompatible. It asks when the MAX marker is set, or when the last
        // request was yesterday or earlier. A request made on day 3 asks again from day 4 on, but
        // not on day 3.
        if (!isVersionCompatible) {
            var requestDate: LocalDate? = requestDate
            if (requestDate == LocalDate.MAX) {
                requestDate = null
            }
            return requestDate == null ||
                requestDate.plus(DatePeriod(days = 1)) <= Clock.System.todayIn(TimeZone.currentSystemDefault())
        }
        return false
    }

    fun updateVersionRequestDate() {
        // Replaces any MAX marker with today, so the next ask waits a day.
        setRequestDate(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date)
    }
}
