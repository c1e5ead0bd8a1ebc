/*
 * Turns user actions on the workout list into named analytics events sent through Tracking, each
 * with a fixed event name and its parameters. Card events carry the workout id, its list position
 * and the active filters, joined into one bracketed string by the join extension. The class keeps
 * no state, so its methods can be called in any order.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.models.Filter
import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.tracking.Tracking

class WorkoutListTracking(
    private val tracking: Tracking
) {

    /**
     * Joins the id values with commas inside brackets: ids with values a and b become "[a,b]", and
     * an empty list becomes "[]".
     */
    fun List<Filter.Id>.join() = joinToString(separator =",", prefix = "[", postfix = "]") { it.value }
    fun applySorting(sorting: Sorting, filterIds: List<Filter.Id>) {
        // FREE throws an IllegalStateException through error, so callers may pass only NEW or
        // POPULAR.
        val sortBy = when(sorting) {
            Sorting.NEW -> "new"
            Sorting.FREE -> error("Can not be applied!")
            Sorting.POPULAR -> "popular"
        }
        tracking.track("workout_sort_apply") {
            param("sort_by", sortBy)
            param("filters", filterIds.join())
        }
    }

    fun download(id: Long, index: Long, filterIds: List<Filter.Id>) {
        tracking.track("workout_download") {
            param("workout_id", id)
            param("workout_index", index)
            param("filters", filterIds.join())
        }
    }

    fun favorite(id: Long, isFavorite: Boolean, index: Long, filterIds: List<Filter.Id>) {
        tracking.track("workout_like") {
            // The flag is sent as the text "true" or "false", not as a boolean.
            param("value", isFavorite.toString())
            param("workout_id", id)
            param("workout_index", index)
            param("filters", filterIds.join())
        }
    }

    fun openDetail(id: Long, index: Long, filterIds: List<Filter.Id>) {
        tracking.track("workout_card_open") {
            param("workout_id", id)
            param("workout_index", index)
            param("filters", filterIds.join())
        }
    }

    fun openFilter() {
        tracking.track("workout_filters_open")
    }

    fun openPlayer(id: Long, index: Long, filterIds: List<Filter.Id>) {
        tracking.track("workout_play") {
            param("workout_id", id)
            param("workout_index", index)
            param("filters", filterIds.join())
        }
    }

    fun openSearch(activeQuery: String) {
        tracking.track("workout_search_open") {
            param("term", activeQuery)
        }
    }

    /**
     * Sends only the one removed option, while the other events send the whole active filter list.
     */
    fun removeFilter(id: Filter.Id) {
        tracking.track("filter_option_remove") {
            param("filter_option", id.value)
        }
    }

    fun screenView() {
        tracking.trackScreenView("workout_list")
    }
}
