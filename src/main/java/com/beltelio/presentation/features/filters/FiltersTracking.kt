/*
 * Sends analytics for the filter screen and puts the domain given at construction into the event
 * and screen names. Applying filters sends one event. Its parameters map each shortened filter id
 * to its comma-joined option ids, and it also carries the result count and the number of filters.
 */
package com.beltelio.presentation.features.filters

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.common.models.Filter
import com.beltelio.presentation.features.tracking.Tracking

class FiltersTracking(
    private val domain: String,
    private val tracking: Tracking,
) {

    private fun Map<String, String>.addTo(builder: ParametersBuilder) {
        forEach {
            builder.param(it.key, it.value)
        }
    }

    fun screenView() {
        tracking.trackScreenView("${domain}_filter")
    }

    fun applyFilters(
        filterIdsToOptions: Map<Filter.Id, List<Filter.Option.Id>>,
        count: Long
    ) {
        // Nothing is tracked when the map is empty. Each key is cut at its first dot, so "size.eu"
        // becomes "size". If two ids share that prefix, only the later value is kept.
        filterIdsToOptions.takeIf { it.isNotEmpty() }?.let { filters ->

            filters
                .mapValues { options ->
                    options.value.joinToString(",")
                }
                .mapKeys { idToOption ->
                    idToOption.key
                        .value
                        .replaceAfter(".", "")
                        .removeSuffix(".")
                        .replace(".", "_")
                }
                .run {

                    tracking.track("use_${domain}_filter_options") {
                        // this@run is the reshaped map, while this is the parameter builder.
                        this@run.addTo(this)
                        param("count", count)
                        // The count comes from the original map, so it can be larger than the
                        // number of keys sent.
                        param("number_filters", filterIdsToOptions.values.size.toLong())

                    }
                }
        }

    }
}
