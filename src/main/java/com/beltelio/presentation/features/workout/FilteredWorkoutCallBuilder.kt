/*
 * Mutable, parcelable set of workout filter values that becomes a Retrofit call for one page of
 * fitness videos. Each with* setter changes this instance and returns it, so chained calls share
 * one object; newBuilder makes an independent copy first. getCallForNextPage merges the string
 * filters into one RSQL expression through FilterHelper and passes favorites, sort column and
 * paging to the REST service. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.beltelio.presentation.features.workout

import android.os.Parcel
import android.os.Parcelable
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import retrofit2.Call

class FilteredWorkoutCallBuilder() : DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>() {
    /**
     * Written with writeValue rather than a primitive boolean so that null survives parceling.
     */
    private var favorites: Boolean? = null
    /**
     * The string filters are kept as given and handed unchanged to FilterHelper.buildRsql; this
     * class never parses them.
     */
    private var bodyParts: String? = null
    private var intensities: String? = null
    private var categories: String? = null
    private var trainers: String? = null
    private var tools: String? = null
    private var durations: String? = null
    private var sortColumn: String? = null
    private var goals: String? = null
    private var excludeIds: String? = null
    /**
     * Among the setters, only withFree and withExcludeFree assign this, and the later of the two
     * calls replaces the earlier value.
     */
    private var free: String? = null
    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * reordering either side shifts every later value.
     */
    private constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue and gives back null when null was written.
        favorites = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        bodyParts = parcel.readString()
        intensities = parcel.readString()
        categories = parcel.readString()
        trainers = parcel.readString()
        tools = parcel.readString()
        durations = parcel.readString()
        sortColumn = parcel.readString()
        goals = parcel.readString()
        excludeIds = parcel.readString()
        free = parcel.readString()
    }

    /**
     * 0 signals that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(favorites)
        parcel.writeString(bodyParts)
        parcel.writeString(intensities)
        parcel.writeString(categories)
        parcel.writeString(trainers)
        parcel.writeString(tools)
        parcel.writeString(durations)
        parcel.writeString(sortColumn)
        parcel.writeString(goals)
        parcel.writeString(excludeIds)
        parcel.writeString(free)
    }

    /**
     * configExtra is ignored here, so only pageIndex and pageSize decide paging. A null result
     * from buildRsql becomes an empty string, and so does a null sort column, so the service
     * always receives non-null strings.
     */
    public override fun getCallForNextPage(
        pageIndex: Int,
        pageSize: Int,
        configExtra: TabConfigExtra?
    ): Call<Page<FitnessVideoResourceV1Dto>> {
        val filter = FilterHelper.buildRsql(
            bodyParts, intensities, categories, trainers,
            tools, durations, goals, excludeIds, free
        )
        return App.instance.injection.restService.getFitnessVideos(
            filter ?: "",
            favorites, sortColumn ?: "", pageIndex, pageSize
        )
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Field-by-field copy, so with* calls on the result leave this builder unchanged; a new field
     * must be added here, in writeToParcel and in the parcel constructor.
     */
    fun newBuilder(): FilteredWorkoutCallBuilder {
        val newBuilder = FilteredWorkoutCallBuilder()
        newBuilder.favorites = favorites
        newBuilder.bodyParts = bodyParts
        newBuilder.intensities = intensities
        newBuilder.categories = categories
        newBuilder.trainers = trainers
        newBuilder.tools = tools
        newBuilder.durations = durations
        newBuilder.sortColumn = sortColumn
        newBuilder.goals = goals
        newBuilder.excludeIds = excludeIds
        newBuilder.free = free
        return newBuilder
    }

    fun withBodyParts(bodyParts: String?): FilteredWorkoutCallBuilder {
        this.bodyParts = bodyParts
        return this
    }

    fun withCategories(categories: String?): FilteredWorkoutCallBuilder {
        this.categories = categories
        return this
    }

    fun withDurations(durations: String?): FilteredWorkoutCallBuilder {
        this.durations = durations
        return this
    }

    /**
     * Overwrites free, so it cancels an earlier withFree on this same instance.
     */
    fun withExcludeFree(): FilteredWorkoutCallBuilder {
        free = FilterHelper.buildExcludeFree()
        return this
    }

    fun withExcludeIds(excludeIds: String?): FilteredWorkoutCallBuilder {
        this.excludeIds = excludeIds
        return this
    }

    fun withFavorites(favorites: Boolean?): FilteredWorkoutCallBuilder {
        this.favorites = favorites
        return this
    }

    /**
     * Replaces any exclude-free value set earlier; FilterableWorkoutProviderWithFree calls this on
     * a copy so it does not clash with withExcludeFree.
     */
    fun withFree(): FilteredWorkoutCallBuilder {
        free = FilterHelper.buildFree(true)
        return this
    }

    fun withGoals(goals: String?): FilteredWorkoutCallBuilder {
        this.goals = goals
        return this
    }

    fun withIntensities(intensities: String?): FilteredWorkoutCallBuilder {
        this.intensities = intensities
        return this
    }

    fun withSortColumn(sortColumn: String?): FilteredWorkoutCallBuilder {
        this.sortColumn = sortColumn
        return this
    }

    fun withTools(tools: String?): FilteredWorkoutCallBuilder {
        this.tools = tools
        return this
    }

    fun withTrainers(trainers: String?): FilteredWorkoutCallBuilder {
        this.trainers = trainers
        return this
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FilteredWorkoutCallBuilder> =
            object : Parcelable.Creator<FilteredWorkoutCallBuilder> {
                override fun createFromParcel(source: Parcel): FilteredWorkoutCallBuilder {
                    return FilteredWorkoutCallBuilder(source)
                }

                // Returns an all-null array for the parcel machinery to fill.
                override fun newArray(size: Int): Array<FilteredWorkoutCallBuilder?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
