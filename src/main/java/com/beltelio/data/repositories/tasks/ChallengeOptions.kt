/*
 * Holds a map of challenge ids to display names, fetched from the web service in the user's
 * language and kept as JSON in user settings. One shared instance is reached through the companion
 * object, and create starts a fetch on it. A successful response is parsed and passed to persist,
 * which writes settings before updating the in-memory values. restore rebuilds those values from
 * the stored JSON.
 */
package com.beltelio.data.repositories.tasks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.di.ServiceLocator
import com.beltelio.data.entities.BaseOptionValues
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.locale.LanguageHelper
import java.io.IOException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

@Deprecated(
    "Migrate to Repositories"
)
class ChallengeOptions : BaseOptions<ChallengeOptions.OptionValues>() {

    companion object {

        /**
         * Built once when the companion is initialized; create and getInstance both use this same
         * object.
         */
        private val instance = ChallengeOptions()

        fun create() {
            getInstance().fetch()
        }

        fun getInstance(): ChallengeOptions {
            return instance
        }
    }

    override fun buildCall(): Call<JSONObject> {
        return ServiceLocator.webService.getUserChallengesEnum(LanguageHelper.getUserLanguageOrDefault())
    }

    override fun delete() {
        super.delete()
        // Clears the stored JSON too, so a later restore finds nothing to load.
        App.instance.injection.userSettings.userChallengesEnum = null
    }

    /**
     * Null both for an unknown id and for an id whose name is stored as null.
     */
    operator fun get(key: String): String? {
        return getOptionValues().challenges[key]
    }

    val challengeIds: Set<String>
        get() = getOptionValues().challenges.keys

    /**
     * Unsuccessful responses and null bodies are ignored. Each key of the challenges object
     * becomes an id mapped to its string value. An empty map is not persisted, so the values
     * already held are kept. Any parse error is printed and dropped, leaving the current values
     * untouched.
     */
    override fun internalOnResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
        if (response.isSuccessful) {
            try {
                response.body()?.let { jObj ->
                    val jsonChallengesObject = getJSONObject(jObj, "challenges")
                    val challenges: HashMap<String, String?> = hashMapOf()
                    jsonChallengesObject.keys().asSequence()
                        .map { it to jsonChallengesObject.getString(it) }
                        .toMap(challenges)
                    if (challenges.isNotEmpty()) {
                        persist(OptionValues(challenges))
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Leaves the current values in place when nothing is stored or the JSON cannot be read.
     */
    override fun restore() {
        App.instance.injection.userSettings.userChallengesEnum?.let { json ->
            val values: OptionValues? = try {
                ObjectMapperHelper.instance.readValue(json, OptionValues::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            if (values != null) {
                setOptionValues(values)
            }
        }
    }

    override fun createOptionValues(): OptionValues {
        return OptionValues()
    }

    /**
     * Settings are written first; if serialization fails, neither the stored JSON nor the
     * in-memory values change.
     */
    override fun persist(options: OptionValues) {
        try {
            val json = ObjectMapperHelper.instance.writeValueAsString(options)
            App.instance.injection.userSettings.userChallengesEnum = json
            setOptionValues(options)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
    }

    /**
     * Unknown fields in stored JSON are skipped when it is read back.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Deprecated(
        "Migrate to its own class"
    )
    class OptionValues(val challenges: HashMap<String, String?> = hashMapOf()) : BaseOptionValues {
        override fun isEmpty(): Boolean = challenges.isEmpty()

        /**
         * Same check as isEmpty, since challenges is the only collection held.
         */
        override fun isAnyEmpty(): Boolean = challenges.isEmpty()
    }
}
