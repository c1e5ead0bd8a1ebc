/*
 * Holds recipe filter criteria and turns them into a query string through FilterHelper.
 * getCallForNextPage sends that string, with the tab's sort column and favourites flag, to the
 * REST service to request pages of recipes. State round-trips as JSON through the nested
 * JsonExchange holder, and clone gives copies of the sets.
 */
package com.beltelio.presentation.features.recipe

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.core.JsonProcessingException
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.entities.Page
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataFilter
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.common.Duration
import beltelio.rest.dto.common.Level
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.recipe.TagV1Dto

import java.io.IOException

import retrofit2.Call

@Deprecated("obsolete")
class RecipeFilter : DataFilter<RecipeV1Dto, TabConfigExtra> {

    /**
     * Insertion-ordered sets, so criteria reach FilterHelper in the order they were added;
     * duplicates collapse by set rules.
     */
    var mealTypes: MutableSet<MealTypeV1Dto> = LinkedHashSet()
    var foodTypes: MutableSet<FoodTypeV1Dto> = LinkedHashSet()
    var levels: MutableSet<Level> = LinkedHashSet()
    var tagFilters: MutableSet<TagV1Dto> = LinkedHashSet()
    var duration: Duration? = null

    constructor() : super()

    private constructor(
        mealTypes: MutableSet<MealTypeV1Dto>,
        foodTypes: MutableSet<FoodTypeV1Dto>,
        duration: Duration?,
        levels: MutableSet<Level>,
        tagFilters: MutableSet<TagV1Dto>
    ) : this() {
        // Takes the given sets as they are, without copying; clone passes newly built sets here.
        this.mealTypes = mealTypes
        this.foodTypes = foodTypes
        this.duration = duration
        this.levels = levels
        this.tagFilters = tagFilters
    }

    override fun clear() {
        mealTypes.clear()
        foodTypes.clear()
        duration = null
        levels.clear()
        tagFilters.clear()
    }

    override val queryString: String? get() {
        return FilterHelper.buildRsql(
            FilterHelper.buildMealTypes(*mealTypes.toTypedArray()),
            FilterHelper.buildFoodTypes(*foodTypes.toTypedArray()),
            FilterHelper.buildDurations(duration),
            FilterHelper.buildLevels(*levels.toTypedArray()),
            FilterHelper.buildTags(*tagFilters.toTypedArray())
        )
    }

    override val isActive: Boolean get() {
        return mealTypes.isNotEmpty() || foodTypes.isNotEmpty()
                || duration != null || levels.isNotEmpty() || tagFilters.isNotEmpty()
    }

    /**
     * Parsing happens before clear, so malformed JSON leaves the current criteria untouched and is
     * only logged; Jackson's JsonProcessingException is an IOException and is caught too.
     */
    override fun restoreFromJson(json: String) {
        try {
            val exchange = ObjectMapperHelper.instance
                .readValue(json, JsonExchange::class.java)
            clear()
            mealTypes.addAll(exchange.mealTypes)
            foodTypes.addAll(exchange.foodTypes)
            duration = exchange.duration
            levels.addAll(exchange.levels)
            tagFilters.addAll(exchange.tagFilters)
        } catch (e: IOException) {
            Logger.e(e, "Recipe filter loading mapping failed")
        }
    }

    override fun saveToJson(): String {
        // The exchange holds references to the live sets rather than copies, which is enough
        // because it is serialized right away.
        val exchange = JsonExchange().apply {
            this.mealTypes = this@RecipeFilter.mealTypes
            this.foodTypes = this@RecipeFilter.foodTypes
            this.duration = this@RecipeFilter.duration
            this.levels = this@RecipeFilter.levels
            this.tagFilters = this@RecipeFilter.tagFilters
        }
        return try {
            ObjectMapperHelper.instance.writeValueAsString(exchange)
        } catch (e: JsonProcessingException) {
            // The fallback JSON has empty lists and no duration key, which restoreFromJson reads
            // back as an inactive filter.
            Logger.e(e, "Recipe filter saving mapping failed")
            "{\"mealTypes\":[],\"foodTypes\":[],\"levels\":[],\"tagFilters\":[]}"
        }
    }

    /**
     * Each set is copied into a new HashSet, so edits to the clone do not reach this filter; the
     * copies lose insertion order, and duration is shared by reference.
     */
    override fun clone(): RecipeFilter {
        return RecipeFilter(
            HashSet(mealTypes), HashSet(foodTypes),
            duration, HashSet(levels), HashSet(tagFilters)
        )
    }

    override fun getCallForNextPage(
        pageIndex: Int,
        pageSize: Int,
        configExtra: TabConfigExtra?
    ): Call<Page<RecipeV1Dto>> {
        // A null query becomes an empty filter; a missing configExtra sends an empty sort column
        // and a null favourites flag.
        val filter = queryString ?: ""
        val sortColumn = configExtra?.sortColumn ?: ""
        return App.instance.injection.restService.getRecipes(
            filter, configExtra?.isFavorites, pageIndex, pageSize, sortColumn
        )
    }

    constructor(parcel: Parcel) : super(parcel)

    /**
     * JSON serialization exchange helper class
     *
     */
    class JsonExchange {
        // Defaults leave fields absent from the JSON as null or empty sets instead of failing the
        // read.
        var duration: Duration? = null
        var mealTypes: Set<MealTypeV1Dto> = HashSet()
        var foodTypes: Set<FoodTypeV1Dto> = HashSet()
        var levels: Set<Level> = HashSet()
        var tagFilters: Set<TagV1Dto> = HashSet()
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field Android looks up to rebuild
     * the filter from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecipeFilter> {
        override fun createFromParcel(parcel: Parcel): RecipeFilter {
            return RecipeFilter(parcel)
        }

        override fun newArray(size: Int): Array<RecipeFilter?> {
            return arrayOfNulls(size)
        }
    }
}
