package com.beltelio.presentation.features.workout

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.Page
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.CategoryV1Dto
import beltelio.rest.dto.v1.resource.DurationFilterV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto
import beltelio.rest.dto.v1.tool.ToolV1Dto
import beltelio.rest.dto.v1.trainer.TrainerV1Dto
import java.io.IOException
import retrofit2.Call

@Suppress("DEPRECATION")
@Deprecated(message = "Use FilterMap")
class WorkoutFilter(
    var intensities: MutableSet<IntensityV1Dto> = HashSet(),
    var bodyParts: MutableSet<MuscleGroupV1Dto> = HashSet(),
    var categories: MutableSet<CategoryV1Dto> = HashSet(),
    var trainers: MutableSet<TrainerV1Dto> = HashSet(),
    var tools: MutableSet<ToolV1Dto> = HashSet(),
    var duration: DurationFilterV1Dto? = null,
    var withFree: Boolean? = null
) : BaseWorkoutFilter() {

    // Nothing is read from the parcel; a restored filter starts empty.
    constructor(parcel: Parcel) : this()

    override fun clear() {
        intensities.clear()
        bodyParts.clear()
        categories.clear()
        trainers.clear()
        tools.clear()
        withFree = null
        duration = null
    }

    /**
     * Rebuilt on every read from the current field values, so it always reflects edits made since
     * the last call.
     */
    override val queryString: String?
        get() {
            val workoutFiltersArray = arrayOf(
                FilterHelper.buildBodyParts(*bodyParts.toTypedArray()),
                FilterHelper.buildIntensities(*intensities.toTypedArray()),
                FilterHelper.buildCategories(*categories.toTypedArray()),
                FilterHelper.buildTrainers(*trainers.toTypedArray()),
                FilterHelper.buildTools(*tools.toTypedArray()),
                FilterHelper.buildDuration(duration),
                FilterHelper.buildFree(withFree)
            )
            return FilterHelper.buildRsql(*workoutFiltersArray)
        }

    /**
     * Only the five sets and duration count here; a filter with just withFree set still reports
     * inactive.
     */
    override val isActive: Boolean
        get() = (!intensities.isEmpty()
                || !bodyParts.isEmpty()
                || !categories.isEmpty()
                || !trainers.isEmpty()
                || duration != null
                || !tools.isEmpty())

    override fun restoreFromJson(json: String) {
        try {
            val jsonMapper = ObjectMapperHelper.instance
            val workoutFilters = jsonMapper.readValue(
                json,
                JsonExchange::class.java
            )
            // Cleared only after parsing succeeds, so malformed JSON leaves the current selection
            // untouched.
            clear()
            intensities.addAll(workoutFilters.intensities)
            bodyParts.addAll(workoutFilters.bodyParts)
            categories.addAll(workoutFilters.categories)
            trainers.addAll(workoutFilters.trainers)
            tools.addAll(workoutFilters.tools)
            duration = workoutFilters.duration
            withFree = workoutFilters.withFree
        } catch (e: IOException) {
            Logger.e(e, "Workout filter loading mapping failed")
        }
    }

    override fun saveToJson(): String {
        // Returned unchanged when serialization throws, so callers always get a JSON object with
        // every list empty.
        var json = "{\"bodyParts\":[],\"intensities\":[],\"categories\":[],\"trainers\":[],\"durations\":[],\"tools\":[]}"
        try {
            val workoutFilters = JsonExchange()
            workoutFilters.intensities = intensities
            workoutFilters.bodyParts = bodyParts
            workoutFilters.categories = categories
            workoutFilters.trainers = trainers
            workoutFilters.duration = duration
            workoutFilters.tools = tools
            workoutFilters.withFree = withFree
            json = ObjectMapperHelper.instance.writeValueAsString(workoutFilters)
        } catch (e: JsonProcessingException) {
            Logger.e(e, "Workout filter saving mapping failed")
        }

        return json
    }

    /**
     * The sets are copied so that editing the clone never changes this filter; the DTO elements
     * and duration are shared.
     */
    override fun clone(): WorkoutFilter {
        return WorkoutFilter(
            HashSet(intensities),
            HashSet(bodyParts),
            HashSet(categories),
            HashSet(trainers),
            HashSet(tools),
            duration,
            withFree
        )
    }

    override fun getCallForNextPage(
        pageIndex: Int,
        pageSize: Int,
        configExtra: TabConfigExtra?
    ): Call<Page<FitnessVideoResourceV1Dto>> {
        val sortColumn = configExtra?.sortColumn ?: ""
        // queryString is evaluated here, so each page request uses the filter state at call time.
        return (App.instance.injection.restService).getFitnessVideos(
            queryString ?: "",
            configExtra?.isFavorites, sortColumn,
            pageIndex, pageSize
        )
    }

    /**
     * Mirrors the filter's fields as the JSON shape for saveToJson and restoreFromJson.
     */
    class JsonExchange {
        var intensities: Set<IntensityV1Dto> = HashSet()
        var bodyParts: Set<MuscleGroupV1Dto> = HashSet()
        var categories: Set<CategoryV1Dto> = HashSet()
        var trainers: Set<TrainerV1Dto> = HashSet()
        var tools: Set<ToolV1Dto> = HashSet()
        var duration: DurationFilterV1Dto? = null
        var withFree: Boolean? = null
    }

    /**
     * Creates filters through the parcel constructor, which reads nothing, so every unparcelled
     * filter is empty.
     */
    companion object CREATOR : Parcelable.Creator<WorkoutFilter> {
        override fun createFromParcel(parcel: Parcel): WorkoutFilter {
            return WorkoutFilter(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutFilter?> {
            return arrayOfNulls(size)
        }
    }
}
