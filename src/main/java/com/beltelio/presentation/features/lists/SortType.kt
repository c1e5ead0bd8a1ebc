/*
 * Lists the sort options for the workout, program and recipe lists. Each option pairs a tab title
 * with the column name used for sorting and a name for tracking.
 */
package com.beltelio.presentation.features.lists

import androidx.annotation.StringRes
import com.beltelio.shared.R

@Deprecated("Use Sorting model enum")
sealed class SortType(@StringRes val titleRes: Int, val sortColumn: String, val trackingName: String) {

    /**
     * New sorts by a column that differs per list, here publishedOn; Popular uses popularity for
     * all three lists.
     */
    sealed class Workout(@StringRes titleRes: Int, sortColumn: String, trackingName: String) :
        SortType(titleRes, sortColumn, trackingName) {

        object New : Workout(R.string.tab_new, "publishedOn", "NEW")
        object Popular : Workout(R.string.tab_popularity, "popularity", "POPULAR")
    }

    sealed class Program(@StringRes titleRes: Int, sortColumn: String, trackingName: String) :
        SortType(titleRes, sortColumn, trackingName) {

        object New : Program(R.string.tab_new, "publishTime", "NEW")
        object Popular : Program(R.string.tab_popularity, "popularity", "POPULAR")
    }

    sealed class Recipe(@StringRes titleRes: Int, sortColumn: String, trackingName: String) :
        SortType(titleRes, sortColumn, trackingName) {

        object New : Recipe(R.string.tab_new, "created", "NEW")
        object Popular : Recipe(R.string.tab_popularity, "popularity", "POPULAR")
    }
}
