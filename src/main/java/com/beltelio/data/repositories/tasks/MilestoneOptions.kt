/*
 * Keeps a map of milestone challenge ids to text, fetched for the user's language. A successful
 * response is parsed and saved as JSON in user settings, then held in memory with setOptionValues.
 * restore reloads the memory copy from settings, and delete clears the settings entry. One shared
 * instance lives in the companion, and create starts its fetch.
 */
package com.beltelio.data.repositories.tasks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.BaseOptionValues
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.locale.LanguageHelper
import java.io.IOException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

@Deprecated("Migrate to Repositories")
class MilestoneOptions: BaseOptions<MilestoneOptions.OptionValues>() {

    override fun createOptionValues(): OptionValues {
        return OptionValues()
    }

    override fun buildCall(): Call<JSONObject> {
        return App.instance.injection.restService.getUserMilestonesEnum(LanguageHelper.getUserLanguageOrDefault())
    }

    override fun internalOnResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
        // An unsuccessful response leaves the saved values as they are.
        if (!response.isSuccessful) {
            return
        }

        try {
            response.body()?.let {
                val challenges = getJSONObject(it, "challenges")
                // Each key of the challenges object is mapped to its string value.
                val newChallenges = challenges.keys().asSequence()
                    .map { key -> key to challenges.getString(key) }
                    .toMap(HashMap())

                // An empty challenges object never replaces values that are already saved.
                if (newChallenges.isNotEmpty()) {
                    persist(OptionValues(newChallenges))
                }
            }
        } catch (e: Exception) {
            // Any parse error is printed and swallowed, so the previous values stay.
            e.printStackTrace()
        }
    }

    fun getChallengeIds(): Set<String> {
        return getOptionValues().challenges.keys
    }

    operator fun get(key: String): String? {
        return getOptionValues().challenges[key]
    }

    override fun persist(options: OptionValues) {
        try {
            // Serialising first means a JsonProcessingException changes neither the settings nor
            // the in-memory values.
            val jsonString = ObjectMapperHelper.instance.writeValueAsString(options)
            App.instance.injection.userSettings.userMilestonesEnum = jsonString
            setOptionValues(options)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
    }

    override fun delete() {
        super.delete()

        // Clearing the setting means a later restore finds nothing to reload.
        App.instance.injection.userSettings.userMilestonesEnum = null
    }

    override fun restore() {
        // If no JSON is stored, or it can't be read, the in-memory values are left unchanged.
        App.instance.injection.userSettings.userMilestonesEnum?.let { json ->
            try {
                ObjectMapperHelper.instance.readValue(json, OptionValues::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }?.let {
                setOptionValues(it)
            }
        }
    }

    @Deprecated("Migrate to its own class")
    @JsonIgnoreProperties(ignoreUnknown = true)
    class OptionValues(val challenges: HashMap<String, String> = HashMap()): BaseOptionValues {

        override fun isEmpty(): Boolean {
            return challenges.isEmpty()
        }

        override fun isAnyEmpty(): Boolean {
            return challenges.isEmpty()
        }
    }

    companion object {
        private val instance = MilestoneOptions()

        fun getInstance() = instance

        fun create() {
            getInstance().fetch()
        }
    }
}
