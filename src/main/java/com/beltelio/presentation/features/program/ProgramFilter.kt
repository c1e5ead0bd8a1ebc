/*
 * Keeps a program filter as two mutable sets, intensities and goals, and turns them into a query
 * string through ProgramFilterBuilder for paged program requests. The sets can be saved to and
 * restored from JSON through the JsonExchange holder, copied by clone and emptied by clear. The
 * query is rebuilt on each read unless programFilterBuilder has been assigned, and then that
 * builder is used as it stands.
 */
package com.beltelio.presentation.features.program

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.common.models.Program
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.Page
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataFilter
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import java.io.IOException
import retrofit2.Call

@Deprecated(message = "Use FilterMap")
class ProgramFilter() : DataFilter<ProgramV1Dto, TabConfigExtra>() {
    var programFilterBuilder: ProgramFilterBuilder? = null

    var intensities: MutableSet<IntensityV1Dto> = mutableSetOf()
    var goals: MutableSet<GoalV1Dto> = mutableSetOf()

    private constructor(intensities: MutableSet<IntensityV1Dto>, goals: MutableSet<GoalV1Dto>) : this() {
        this.intensities = intensities
        this.goals = goals
    }

    constructor(parcel: Parcel) : this() {
    }

    /**
     * Each build excludes the MyFavorites and OpenTraining program ids. The builder receives these
     * same set objects, so later edits to intensities or goals show up in its next query.
     */
    private fun createProgramFilterBuilder(): ProgramFilterBuilder {
        return ProgramFilterBuilder(
            intensities = intensities,
            goals = goals,
            excludeIds = listOf(Program.Id.MyFavorites.value, Program.Id.OpenTraining.value)
        )
    }

    override fun clear() {
        intensities.clear()
        goals.clear()
    }

    /**
     * An assigned programFilterBuilder takes priority over the sets. Otherwise a new builder is
     * created on every access.
     */
    val filterBuilder: ProgramFilterBuilder
        get() = programFilterBuilder ?: createProgramFilterBuilder()

    override val queryString: String?
        get() = filterBuilder.buildQuery()

    /**
     * The filter counts as active when either set has an entry. The fixed excluded ids never make
     * it active.
     */
    override val isActive: Boolean
        get() = intensities.isNotEmpty() || goals.isNotEmpty()

    override fun restoreFromJson(json: String) {
        try {
            val exchange: JsonExchange = ObjectMapperHelper.instance.readValue(json, JsonExchange::class.java)

            // The sets are cleared only after parsing succeeds. Bad JSON is just logged and leaves
            // the current selection as it was.
            clear()
            intensities.addAll(exchange.intensities)
            goals.addAll(exchange.goals)

        } catch (e: IOException) {
            Logger.e(e, "Program filter loading mapping failed")
        }
    }

    override fun saveToJson(): String {
        val json: String
        val exchange = JsonExchange()

        exchange.intensities = intensities
        exchange.goals = goals

        // If serialization fails, the fallback is a JSON object with two empty arrays, which
        // restoreFromJson reads back as an empty filter.
        json = try {
            ObjectMapperHelper.instance.writeValueAsString(exchange)
        } catch (e: JsonProcessingException) {
            Logger.e(e, "Program filter saving mapping failed")
            "{\"intensities\":[],\"goals\":[]}"
        }

        return json
    }

    /**
     * The copy gets new HashSets, so editing the clone's selection leaves this filter unchanged.
     * programFilterBuilder is not carried over and stays null in the copy.
     */
    override fun clone(): ProgramFilter {
        return ProgramFilter(
            intensities = HashSet(intensities),
            goals = HashSet(goals)
        )
    }

    /**
     * A null query is sent as an empty string. The sort column comes from configExtra and is null
     * when configExtra is absent.
     */
    override fun getCallForNextPage(pageIndex: Int, pageSize: Int, configExtra: TabConfigExtra?): Call<Page<ProgramV1Dto>> {
        return App.instance.injection.restService.getPrograms(
            queryString ?: "",
            configExtra?.sortColumn,
            pageIndex,
            pageSize,
            false
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Plain holder that Jackson maps to and from a JSON object with intensities and goals fields.
     */
    class JsonExchange {
        var intensities: Set<IntensityV1Dto> = HashSet()
        var goals: Set<GoalV1Dto> = HashSet()
    }

    companion object CREATOR : Parcelable.Creator<ProgramFilter> {
        override fun createFromParcel(parcel: Parcel): ProgramFilter {
            return ProgramFilter(parcel)
        }

        override fun newArray(size: Int): Array<ProgramFilter?> {
            return arrayOfNulls(size)
        }
    }
}
