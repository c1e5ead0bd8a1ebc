/*
 * Sends analytics events for the wizard: a screen view, a close, and on apply one event with the
 * active options of each filter.
 */
package com.beltelio.presentation.features.recommendation

import com.beltelio.common.models.Filter
import com.beltelio.presentation.features.tracking.Tracking

internal class WorkoutWizardTracking(
    private val tracking: Tracking,
) {

    fun screenView() {
        tracking.trackScreenView("workout_wizard")
    }

    fun close() {
        tracking.track("close_wizard")
    }

    fun apply(filters: List<Filter>) {
        // Maps each filter id to its active option ids; if a filter id repeats, the last entry
        // wins.
        val filterOptions: Map<Filter.Id, List<Filter.Option.Id>> = filters.associate {
            it.id to it.options.filter { option -> option.isActive }.map { option -> option.id }
        }
        // Sends the event only if some filter has an active option; for example id "goal.x" with
        // options a and b active becomes param goal = "a,b".
        if (filterOptions.filterValues { it.isNotEmpty() }.isNotEmpty()) {
            tracking.track("use_wizard_filter_options") {
                filterOptions
                    .filterValues { it.isNotEmpty() }
                    .mapValues { it.value.joinToString(",", transform = Filter.Option.Id::value) }
                    // Parameter name is the filter id cut after its first dot
                    .mapKeys { it.key.value.replaceAfter(".", "").removeSuffix(".").replace(".", "_") }
                    .forEach { (key, value) -> param(key, value) }
            }
        }
    }
}
