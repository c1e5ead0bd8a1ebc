/*
 * Holds one recipe query, made of a favorites flag, optional filter strings and a sort column, and
 * turns it into a paged REST call. getCallForNextPage folds the filter strings into one RSQL
 * filter through FilterHelper and sends it, with the paging values, to the rest service taken from
 * the app's injection. The fields go into and come back out of a Parcel in one fixed order, so the
 * query can travel in a bundle. The companion factories build queries with only one or two fields
 * set and leave the rest at their defaults.
 */
package com.beltelio.presentation.features.recipe

import android.os.Parcel
import android.os.Parcelable

import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.entities.Page
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.common.KParcelable
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

import kotlin.jvm.JvmField

import retrofit2.Call

@Deprecated(message = "obsolete")
class FilteredRecipeCallBuilder(val favorites: Boolean = false,
                                val phases: String? = null,
                                val mealTypes: String? = null,
                                val foodTypes: String? = null,
                                val durations: String? = null,
                                val levels: String? = null,
                                val tags: String? = null,
                                val sortColumn: String? = null) : DataSource<RecipeV1Dto, TabConfigExtra>(), KParcelable {

    /**
     * Reads back in exactly the order writeToParcel writes: favorites as an int where 1 means
     * true, then the seven strings from phases to sortColumn. Changing the order on only one side
     * shifts every value.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt() == 1,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun getCallForNextPage(pageIndex: Int,
                                    pageSize: Int,
                                    configExtra: TabConfigExtra?): Call<Page<RecipeV1Dto>> {
        val restService = App.instance.injection.restService
        // A null result from buildRsql becomes an empty string, as a null sortColumn does below,
        // so the rest call always gets non-null strings.
        val filter = FilterHelper.buildRsql(phases, mealTypes, foodTypes, durations, levels, tags) ?: ""
        return restService.getRecipes(filter, favorites, pageIndex, pageSize, sortColumn ?: "")
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (favorites) 1 else 0)

        dest.writeString(phases)
        dest.writeString(mealTypes)
        dest.writeString(foodTypes)
        dest.writeString(durations)
        dest.writeString(levels)
        dest.writeString(tags)
        dest.writeString(sortColumn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilteredRecipeCallBuilder> = object : Parcelable.Creator<FilteredRecipeCallBuilder> {
            override fun createFromParcel(source: Parcel): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(source)
            override fun newArray(size: Int): Array<FilteredRecipeCallBuilder?> = arrayOfNulls(size)
        }

        fun getFavoritesBuilder(favorites: Boolean): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(favorites = favorites)
        fun getFoodTypesBuilder(foodTypes: String): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(foodTypes = foodTypes)
        fun getMealTypesAndDurationsBuilder(mealTypes: String, durations: String): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(mealTypes = mealTypes, durations = durations)
        fun getMealTypesAndTagsBuilder(mealTypes: String, tags: String): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(mealTypes = mealTypes, tags = tags)
        fun getMealTypesBuilder(mealTypes: String): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(mealTypes = mealTypes)
        fun getSortedBuilder(sortColumn: String): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(sortColumn = sortColumn)
        fun getTagsBuilder(tags: String): FilteredRecipeCallBuilder = FilteredRecipeCallBuilder(tags = tags)
    }

}
