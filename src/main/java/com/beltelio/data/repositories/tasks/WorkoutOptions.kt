/*
 * Fetches the workout filter options for the user's language, turns the response's "extra" JSON
 * object into OptionValues, trims it and hands it to setOptionValues. buildCall supplies the
 * request and internalOnResponse handles the reply; clearUnusedOptions and cleanDurations do the
 * trimming. Failed responses, null bodies and parsing errors leave the stored values untouched.
 * The companion object lazily builds a single instance.
 */
package com.beltelio.data.repositories.tasks

import com.fasterxml.jackson.annotation.JsonProperty
import com.beltelio.data.api.RestService
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.BaseOptionValues
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.resources.hasDrawable
import com.beltelio.presentation.features.locale.LanguageHelper

import beltelio.rest.dto.v1.resource.CategoryV1Dto
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto
import beltelio.rest.dto.v1.tool.ToolV1Dto
import beltelio.rest.dto.v1.trainer.TrainerV1Dto

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

@Deprecated(message = "Migrate to Repositories")
class WorkoutOptions(
    private val restService: RestService
) : BaseOptions<WorkoutOptions.OptionValues>() {

    // Puts a null entry first unless one is there and drops the 50 to 60 range
    private fun cleanDurations(durations: List<DurationFilterV1Dto?>): List<DurationFilterV1Dto?> {
        val cleaned = durations.toMutableList()
        // For example, [A, B] becomes [null, A, B], while [null, A] stays as it is, so the list
        // holds at most one leading null added here.
        if (cleaned[0] != null) {
            cleaned.add(0, null)
        }
        // List.remove drops only the first element that equals the built filter, as judged by the
        // DTO's equals, and does nothing if there is no match.
        cleaned.remove(DurationFilterV1Dto.builder().withMinValue(50).withMaxValue(60).build())
        return cleaned
    }

    /**
     * Builds a new OptionValues and leaves the input unchanged. Intensities pass through as they
     * are; categories, body parts and tools keep only entries for which hasDrawable is true;
     * durations go through cleanDurations.
     */
    private fun clearUnusedOptions(optionValues: OptionValues): OptionValues {
        val intensities = optionValues.intensities
        val categories =
            optionValues.categories.filter { it.hasDrawable() }
        val bodyParts =
            optionValues.bodyParts.filter { it.hasDrawable() }
        // Trainers with the ids 23 and 24 are left out
        val trainers = optionValues.trainers.filterNot { it.id == 23L || it.id == 24L }
        val durations = cleanDurations(optionValues.durations)
        val tools =
            optionValues.tools.filter { it.hasDrawable() }

        return OptionValues(
            intensities = intensities,
            categories = categories,
            bodyParts = bodyParts,
            trainers = trainers,
            durations = durations,
            tools = tools
        )
    }

    override fun buildCall(): Call<JSONObject> {
        return restService.getResourcesOptions(LanguageHelper.getUserLanguageOrDefault())
    }

    override fun internalOnResponse(
        call: Call<JSONObject>,
        response: Response<JSONObject>
    ) {
        // An unsuccessful response or a null body skips all parsing, so the previously set option
        // values stay in place.
        if (response.isSuccessful) {
            try {
                response.body()?.let { body ->
                    try {
                        // getJSONObject throws if "extra" is missing or is not an object; the
                        // inner catch prints the trace and setOptionValues is not called.
                        val extraBody = body.getJSONObject("extra").toString()
                        val rawOptionValues = ObjectMapperHelper.instance
                            .readValue(extraBody, OptionValues::class.java)!!
                        setOptionValues(clearUnusedOptions(rawOptionValues))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                Logger.e(e, "Workout options mapping failed")
            }
        }
    }

    /**
     * Every list starts empty, so isEmpty and isAnyEmpty both return true for this value.
     */
    override fun createOptionValues() = OptionValues()

    class OptionValues(
        @JsonProperty("intensityLevel")
        val intensities: List<IntensityV1Dto> = emptyList(),
        @JsonProperty("categoryId")
        val categories: List<CategoryV1Dto> = emptyList(),
        @JsonProperty("bodyPart")
        val bodyParts: List<MuscleGroupV1Dto> = emptyList(),
        @JsonProperty("trainerId")
        val trainers: List<TrainerV1Dto> = emptyList(),
        @JsonProperty("durationMax")
        val durations: List<DurationFilterV1Dto?> = emptyList(),
        @JsonProperty("toolId")
        val tools: List<ToolV1Dto> = emptyList()
    ) : BaseOptionValues {

        // True when at least one list is empty. For example, if only tools is empty, this returns
        // true while isEmpty returns false.
        override fun isAnyEmpty(): Boolean =
            intensities.isEmpty() ||
                categories.isEmpty() ||
                bodyParts.isEmpty() ||
                trainers.isEmpty() ||
                durations.isEmpty() ||
                tools.isEmpty()

        // True only when all six lists are empty.
        override fun isEmpty(): Boolean =
            intensities.isEmpty() &&
                categories.isEmpty() &&
                bodyParts.isEmpty() &&
                trainers.isEmpty() &&
                durations.isEmpty() &&
                tools.isEmpty()
    }

    /**
     * The lazy delegate builds the instance on the first getInstance call, using App.instance's
     * restService, so the app object must exist by then.
     */
    companion object {
        /**
         * One shared instance: the Allocator's use cases and the list screens read the same values.
         */
        @get:JvmName("sharedInstance")
        private val instance by lazy { WorkoutOptions(App.instance.injection.restService) }

        fun getInstance() = instance
    }
}
