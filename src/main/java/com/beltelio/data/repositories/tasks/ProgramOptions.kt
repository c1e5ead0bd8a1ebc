/*
 * Loads program options (intensity levels, goals and two minimum counts) from the REST service for
 * the user's language and keeps them in memory and as a JSON string in user settings. buildCall
 * supplies the request, and internalOnResponse turns a successful JSON body into OptionValues and
 * passes it to persist. persist writes the serialized values to settings before setting them in
 * memory, restore reads that string back, and delete clears it after the base class's delete.
 */
package com.beltelio.data.repositories.tasks

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.BaseOptionValues
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.resources.hasDrawable
import com.beltelio.presentation.features.locale.LanguageHelper
import com.newrelic.agent.android.instrumentation.Instrumented
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

@Deprecated("Migrate to Repositories")
@Instrumented
class ProgramOptions : BaseOptions<ProgramOptions.OptionValues>() {

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Deprecated("Migrate to its own class")
    data class OptionValues(
        val intensities: List<IntensityV1Dto> = LinkedList(),
        val goals: List<GoalV1Dto> = LinkedList(),
        val minFavoritesForMyFavoriteProgram: Int = 0,
        val minWorkoutsForMyGoals: Int = 0
    ) : BaseOptionValues {

        /**
         * True only when both lists are empty, while isAnyEmpty is true when either is:
         * intensities [a] with goals [] gives isEmpty false and isAnyEmpty true.
         */
        override fun isEmpty(): Boolean {
            return intensities.isEmpty() && goals.isEmpty()
        }

        override fun isAnyEmpty(): Boolean {
            return intensities.isEmpty() || goals.isEmpty()
        }
    }

    companion object {

        /**
         * One shared instance, whose fetch is started by create.
         */
        val instance = ProgramOptions()

        fun create() {
            instance.fetch()
        }
    }

    override fun createOptionValues(): OptionValues {
        return OptionValues()
    }

    /**
     * Each element of the "goals" array is turned back into a string and mapped by Jackson to
     * GoalV1Dto. An element Jackson cannot map is printed and skipped. A JSONException from
     * getJSONObject ends the loop and returns the goals collected so far.
     */
    private fun parseGoals(jsonData: JSONObject): List<GoalV1Dto> {

        val list: MutableList<GoalV1Dto> = ArrayList()

        try {

            val goals = getJSONArray(jsonData, "goals")

            var i = 0
            val length = goals.length()

            // A do-while runs its body once even for an empty array, so this guard keeps
            // getJSONObject(0) from being called when there are no goals.
            if (length > 0) {
                do {
                    try {
                        val node = ObjectMapperHelper.instance.readValue(
                            goals.getJSONObject(i).toString(),
                            GoalV1Dto::class.java
                        )
                        // Only keep goals that have a matching drawable
                        if (node.hasDrawable()) {
                            list.add(node)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } while (++i < length)
            }
        } catch (e: JSONException) {
        }

        return list
    }

    override fun internalOnResponse(
        call: Call<JSONObject>,
        response: Response<JSONObject>
    ) {
        // Only a successful response with a non-null body is stored. An exception while building
        // the values, such as one from getJSONInt, is printed and nothing is persisted.
        if (response.isSuccessful) {
            try {
                val jsonData = response.body()
                if (jsonData != null) {
                    persist(
                        OptionValues(
                            intensities = parseIntensities(jsonData),
                            goals = parseGoals(jsonData),
                            minFavoritesForMyFavoriteProgram = getJSONInt(jsonData, "minFavoritesForMyFavoriteProgram"),
                            minWorkoutsForMyGoals = getJSONInt(jsonData, "minWorkoutsForMyGoals")
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun parseIntensities(jsonData: JSONObject): List<IntensityV1Dto> {

        val list: MutableList<IntensityV1Dto> = ArrayList()

        try {
            // Intensities come from the "levels" key and, unlike goals, are kept without a
            // drawable check.
            val levels = getJSONArray(jsonData, "levels")


            var i = 0
            val length = levels.length()

            if (length > 0) {
                do {
                    try {
                        val node = ObjectMapperHelper.instance.readValue(
                            levels.getJSONObject(i).toString(),
                            IntensityV1Dto::class.java
                        )
                        list.add(node)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } while (++i < length)
            }
        } catch (e: JSONException) {
        }

        return list
    }

    override fun buildCall(): Call<JSONObject> {
        return App.instance.injection.restService.getProgramOptions(LanguageHelper.getUserLanguageOrDefault())
    }

    override fun restore() {

        // A null string means nothing was stored. A string that fails to deserialize is printed
        // and leaves the current in-memory values as they are.
        val enumString = App.instance.injection.userSettings.programOptionsEnum

        if (enumString != null) {
            try {
                val values = ObjectMapperHelper.instance.readValue(
                    enumString,
                    OptionValues::class.java
                )
                setOptionValues(values)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    override fun persist(options: OptionValues) {
        try {
            // The whole OptionValues object is serialized, not only its intensities.
            val intensitiesString = ObjectMapperHelper.instance.writeValueAsString(options)
            App.instance.injection.userSettings.programOptionsEnum = intensitiesString

            // Memory is updated only after the string is stored, so a serialization failure
            // changes neither settings nor memory.
            setOptionValues(options)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

    }

    public override fun delete() {
        super.delete()
        // Clearing the stored string makes a later restore find null and load nothing.
        App.instance.injection.userSettings.programOptionsEnum = null
    }
}
