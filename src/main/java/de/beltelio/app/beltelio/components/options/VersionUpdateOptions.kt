/*
 * Keeps a persisted compatibility record deciding whether the app should ask the user to update.
 * create() first restores the record from user settings as JSON, then asks the web service for
 * compatibility data asynchronously. When the reply arrives, the "android" version code is stored
 * and compared against a fixed threshold. shouldRequestUpdate() reads that flag together with the
 * time stamped by updateVersionRequestDate().
 */
package de.beltelio.app.beltelio.components.options

import android.text.TextUtils

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException

import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.helper.DateHelper
import com.beltelio.data.common.ObjectMapperHelper

import java.io.IOException
import java.util.Date

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionUpdateOptions private constructor() {

    var version: Version? = null

    private fun fetch() {
        ServiceLocator.webService.getCompatibility().enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // Failed calls and non-success replies leave the stored record unchanged.
                if (!response.isSuccessful) return
                response.body()?.optJSONObject("extra")
                    ?.optJSONObject("compatibility")?.let {
                        persistFromServer(it)
                    }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {}
        })
    }

    private fun persistFromServer(it: JSONObject) {
        val iterator = it.keys()
        while (iterator != null && iterator.hasNext()) {
            val client = iterator.next()
            val value = it.getString(client)

            // Only the "android" key is used; the loop stops at it, and other keys are skipped.
            if (client == "android") {
                version?.apply {
                    try {
                        var code = value.toInt()
                        isVersionCompatible = code <= 20431
                        // For example, with stored code 20500 and server code "20600", the version
                        // is incompatible and the request date resets to 0, so
                        // shouldRequestUpdate() returns true at once.
                        if (code != versionCode) {
                            requestDate = 0
                        }
                        versionCode = code
                    } catch (ex: NumberFormatException) {
                        // A non-numeric code counts as compatible.
                        isVersionCompatible = true
                    }
                }
                break
            }
        }
        // Saving happens even when no "android" key was found.
        persist()
    }

    private fun persist() {
        version?.let {
            try {
                ServiceLocator.userSettings.versionCompatibility =
                    ObjectMapperHelper.newObjectMapper().writeValueAsString(it)

            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }
        }
    }

    private fun restore() {
        val json = ServiceLocator.userSettings.versionCompatibility
        // Empty or unreadable settings fall back to a default record: compatible, with request
        // date 0.
        version = if (!TextUtils.isEmpty(json)) {
            try {
                ObjectMapperHelper.newObjectMapper().readValue(json, Version::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                Version()
            }
        } else Version()
    }

    fun updateVersionRequestDate() {
        version?.requestDate = Date().time
        persist()
    }

    fun shouldRequestUpdate(): Boolean {
        version?.apply {
            if (isVersionCompatible) return false
            // When incompatible, the user is asked if never asked before, or once a day has passed
            // since the last request.
            return if (requestDate == 0L) true else DateHelper.getDatePlusDays(requestDate, 1, false) <= Date()
        }
        return false
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Version {
        var requestDate = 0L
        var isVersionCompatible = true
        var versionCode = 0
        var client = ""
    }

    companion object {

        @JvmStatic
        val instance = VersionUpdateOptions()

        @JvmStatic
        fun create() {
            // Restoring first ensures version is set before the callback applies the server data;
            // otherwise that data would be dropped.
            instance.restore()
            instance.fetch()
        }
    }
}
