/*
 * Keeps, for each filter id, the option ids that are currently selected. setFilters seeds the
 * state from options flagged active, and toggleFilter then changes it according to the filter's
 * kind. The backing map is synchronized, and hasActiveFilters locks it while scanning values, but
 * the option lists inside it are plain mutable lists. The filters property returns the live
 * backing map itself, not a snapshot.
 */
package com.beltelio.presentation.common

import com.beltelio.common.models.Filter
import java.util.Collections

class ActiveFiltersManager {

    /**
     * The option lists stored here are mutated in place by toggleFilter and then written back
     * under the same key.
     */
    private val activeFilters = Collections.synchronizedMap(mutableMapOf<Filter.Id, MutableList<Filter.Option.Id>>())

    private fun List<Filter>.toActiveFilters(): MutableMap<Filter.Id, MutableList<Filter.Option.Id>> =
        map { filter ->
            filter.id to
                filter.options.toActiveOptions()
        }.toMap().toMutableMap()

    private fun List<Filter.Option>.toActiveOptions(): MutableList<Filter.Option.Id> =
        filter { it.isActive }.map { it.id }.toMutableList()

    fun clear() {
        activeFilters.clear()
    }

    val filters: Map<Filter.Id, List<Filter.Option.Id>>
        get() = activeFilters

    fun hasActiveFilters(): Boolean {
        // Iterating the views of a synchronizedMap requires holding the map's own lock, hence the
        // explicit synchronized block.
        return synchronized(activeFilters) { activeFilters.values.any { it.isNotEmpty() } }
    }

    fun isActive(filterId: Filter.Id): Boolean {
        return activeFilters[filterId]?.isNotEmpty() == true
    }

    fun isActive(filterId: Filter.Id, value: Filter.Option.Id): Boolean {
        return (activeFilters[filterId]?.contains(value) == true)
    }

    fun setFilters(filters: List<Filter>) {
        // Clearing first ensures filter ids that are absent from the new list do not keep stale
        // selections.
        clear()
        activeFilters.putAll(filters.toActiveFilters())
    }

    fun toggleFilter(filter: Filter, optionId: Filter.Option.Id) {
        // An existing list is returned by reference and edited directly; a new empty list only
        // takes effect once it is stored below.
        val filters = activeFilters.getOrDefault(filter.id, mutableListOf())

        when (filter) {
            is Filter.MultipleChoice -> {
                if (!filters.remove(optionId)) {
                    filters.add(optionId)
                }
            }
            is Filter.SingleChoice -> {
                // Single choice: with [Y] selected, choosing X fails the remove, so the list is
                // cleared and X added, giving [X]; choosing X again removes it, giving [].
                if (!filters.remove(optionId)) {
                    filters.clear()
                    filters.add(optionId)
                }
            }
            is Filter.ToggleChoice -> {
                // A toggle ignores optionId and stores the single marker id "true" when switched
                // on, or an empty list when off.
                if (filters.isEmpty()) {
                    filters.add(Filter.Option.Id("true"))
                } else {
                    filters.clear()
                }
            }
        }
        activeFilters[filter.id] = filters
    }
}
